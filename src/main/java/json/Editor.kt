// Hand-on: json.Editor(producer), the name app/mapping/ValueMapper (kind 11, JsonElementSerializer's descriptor) gives
// kotlinx-serialization-json's private defer(): a SerialDescriptor that asks producer for the real one on first use
// (the element serializers refer to each other, so their descriptors can't be built eagerly).
package json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class Editor(producer: () -> Any?) : SerialDescriptor {
    private val original: SerialDescriptor by lazy { producer() as SerialDescriptor }

    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
