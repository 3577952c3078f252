package app.serialization;

import java.util.List;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.functions.Function1;

/**
 * A [SerializerFactory] that delegates the resolution of serializers to a function taking the list of type
 * argument serializers.
 *
 * @see SerializerFactory
 */
public final class LambdaSerializerFactory extends SerializerFactory {

    /**
     * Called on every createSerializer call with the list of type-argument serializers.
     */
    public final Function1 transform;

    public LambdaSerializerFactory(Function1 transform) {
        super();
        this.transform = transform;
    }

    @Override
    public final KSerializer createSerializer(List serializers) {
        // Throws ClassCastException if transform returns anything other than a KSerializer; a null
        // result is returned as null.
        return (KSerializer) this.transform.invoke(serializers);
    }
}
