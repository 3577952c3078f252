package codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Written from its one caller, app/mapping/TypeDescriptors (one per API enum: RecordingStatusType, RecordingType, ...):
 * the string codec of an API enum named [typeName]. A value is written as [toWire] gives it (the enum's wire value); a
 * string is read as [fromWire] matches it, and as [unknown] (the enum's `__client_unknown__` constant) when nothing does.
 */
class ClassSerializer<E : Any>(
    typeName: String,
    private val toWire: (E) -> String,
    private val fromWire: (String) -> E?,
    private val unknown: E,
) : KSerializer<E> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(typeName, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(toWire(value))

    override fun deserialize(decoder: Decoder): E = fromWire(decoder.decodeString()) ?: unknown
}
