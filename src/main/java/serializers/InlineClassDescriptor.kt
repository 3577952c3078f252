/*
 * Marks a class descriptor as inline and defines its equality: serial name, type parameter
 * descriptors, element count and per-element checks must all match.
 */
package serializers

internal class InlineClassDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>
) : ClassSerialDescriptorBase(name, generatedSerializer, 1) {
    override val isInline: Boolean get() = true

    override fun equals(other: Any?): Boolean = other is InlineClassDescriptor &&
            serialName == other.serialName &&
            other.isInline &&
            typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
            elementsCount == other.elementsCount &&
            (0 until elementsCount).all {
                // Elements are compared only by serial name and kind, not by their descriptors, so
                // deeper differences do not affect equality.
                getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
            }

    override fun hashCode(): Int = super.hashCode() * 31
}
