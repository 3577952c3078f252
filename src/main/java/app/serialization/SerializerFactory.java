package app.serialization;

import java.util.List;

import kotlinx.serialization.KSerializer;

/**
 * A base class for classes that resolve a serializer from the serializers of its type arguments.
 */
public abstract class SerializerFactory {
    /**
     * Holds no state; subclasses supply all behaviour through createSerializer.
     */
    public SerializerFactory() {
    }

    /**
     * Create a serializer with the provided [serializers].
     */
    public abstract KSerializer createSerializer(List serializers);
}
