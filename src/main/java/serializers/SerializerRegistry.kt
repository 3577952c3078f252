/*
 * Maps the classes of built-in types to their serializers and checks new serial names against
 * them. The map is built once when the object initializes. Strings, primitives, their arrays, Unit
 * and Void are put in directly, while the remaining entries are added only if their classes
 * resolve. checkUniqueSerialName scans every registered serializer's descriptor, so a new
 * descriptor must not reuse any serial name found there.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUnsignedTypes::class, ExperimentalUuidApi::class, ExperimentalTime::class)
object SerializerRegistry {
    /**
     * buildMap yields a read-only map; each class key appears once, so no entry overwrites
     * another.
     */
    internal val serializersByClass: Map<KClass<out Any>, KSerializer<out Any>> = buildMap {
        put(String::class, StringSerializer)
        put(Char::class, CharSerializer)
        put(CharArray::class, CharArraySerializer)
        put(Double::class, DoubleSerializer)
        put(DoubleArray::class, DoubleArraySerializer)
        put(Float::class, FloatSerializer)
        put(FloatArray::class, FloatArraySerializer)
        put(Long::class, LongSerializer)
        put(LongArray::class, LongArraySerializer)
        put(ULong::class, ULongSerializer)
        put(Int::class, IntSerializer)
        put(IntArray::class, IntArraySerializer)
        put(UInt::class, UIntSerializer)
        put(Short::class, ShortSerializer)
        put(ShortArray::class, ShortArraySerializer)
        put(UShort::class, UShortSerializer)
        put(Byte::class, ByteSerializer)
        put(ByteArray::class, ByteArraySerializer)
        put(UByte::class, UByteSerializer)
        put(Boolean::class, BooleanSerializer)
        put(BooleanArray::class, BooleanArraySerializer)
        put(Unit::class, UnitSerializer)
        put(Void::class, VoidSerializer)
        // Types that may be missing from the runtime are only registered when their classes load.
        try {
            put(Duration::class, DurationSerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            put(ULongArray::class, ULongArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            put(UIntArray::class, UIntArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            put(UShortArray::class, UShortArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            put(UByteArray::class, UByteArraySerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            put(Uuid::class, UuidSerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
        try {
            put(Instant::class, InstantSerializer)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassNotFoundException) {
        }
    }

    /**
     * Runs a linear scan over all registered serializers, comparing names by exact string
     * equality. It returns normally when no name matches. On a match it throws
     * IllegalStateException through error, naming the clashing serializer's class. For example, a
     * name equal to StringSerializer's descriptor name throws, while a name matching no entry
     * passes.
     */
    internal fun checkUniqueSerialName(serialName: String) {
        serializersByClass.values.forEach {
            // trimIndent removes the common leading indentation, so the message starts flush left.
            if (serialName == it.descriptor.serialName) { error("""
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${it::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent())
            }
        }
    }
}
