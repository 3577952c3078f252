/*
 * A SerializerFactory that ignores the type arguments and returns the serializer it holds; two
 * instances are equal when their serializers are equal.
 */
package app.serialization

import kotlinx.serialization.KSerializer

internal class ConstantSerializer(
    @JvmField val serializer: KSerializer<*>,
) : SerializerFactory() {
    override fun createSerializer(typeArguments: List<Any?>): KSerializer<*> = serializer

    override fun equals(other: Any?): Boolean =
        other is ConstantSerializer && other.serializer == serializer

    override fun hashCode(): Int = serializer.hashCode()
}
