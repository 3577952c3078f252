/*
 * Serializes object arrays through ArrayLikeSerializer with an ArrayList builder. Elements go into
 * the list by index, and toResult copies them into a new array whose runtime component type is
 * elementClass.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

internal class ReferenceArraySerializer(
    private val elementClass: KClass<*>,
    elementSerializer: KSerializer<Any>
) : ArrayLikeSerializer<Any, Array<out Any>, ArrayList<Any>>(elementSerializer) {
    private val arrayDescriptor: ArrayClassDescriptor = ArrayClassDescriptor(
        elementDescriptor = elementSerializer.descriptor
    )

    override val descriptor: SerialDescriptor get() = arrayDescriptor

    override fun empty(): ArrayList<Any> = arrayListOf()

    override fun builderSize(builder: ArrayList<Any>): Int = builder.size

    override fun collectionIterator(collection: Array<out Any>): Iterator<Any> = collection.iterator()

    override fun collectionSize(collection: Array<out Any>): Int = collection.size

    // Not supported by this serializer: always throws.
    override fun toBuilder(collection: Array<out Any>): ArrayList<Any> =
        throw NullPointerException()

    /**
     * newInstance gives the array elementClass as its runtime component type, so callers can cast
     * it to a typed array such as Array<String>.
     */
    override fun toResult(builder: ArrayList<Any>): Array<out Any> =
        (builder.toArray(java.lang.reflect.Array.newInstance(elementClass.java, builder.size) as Array<Any>)) as Array<out Any>

    override fun insert(builder: ArrayList<Any>, index: Int, element: Any) {
        // add throws IndexOutOfBoundsException when index is greater than the list size.
        builder.add(index, element)
    }
}
