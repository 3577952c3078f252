/*
 * Serializable response to an upload start. It holds a file id, a confirmed position, a recording
 * file status and a completion flag, under the JSON names file_id, confirmed_position, status and
 * is_completed. The generated serializer decodes elements in any order and sets one bit per
 * element. The constructor then requires all four bits, so a partial response never becomes an
 * object. Serialization writes all four elements in index order. Companion exposes the single
 * serializer instance.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.ManualAndMeetingSerializers;
import app.dto.RecordingFileStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import internal.PluginHelpers;

import util.HashUtil;

import errors.UnknownIndexThrower;

@Serializable
public final class InitUploadResponseData {
    public static final Companion Companion = new Companion();
    /**
     * Only slot 2 (status) needs a non-primitive serializer. It is created lazily from
     * ManualAndMeetingSerializers(11) in PUBLICATION mode, so concurrent first use may build it
     * twice but only one result is kept. The other slots stay null because long and boolean use
     * built-in serializers.
     */
    public static final Lazy[] $childSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ManualAndMeetingSerializers(11)), null};
    public final long fileId;
    public final long confirmedPosition;
    public final RecordingFileStatus status;
    public final boolean isCompleted;

    /**
     * Bit values: 1 is fileId, 2 is confirmedPosition, 4 is status and 8 is isCompleted. All four
     * are required, so the mask must contain 15. For example, a response without is_completed
     * gives seen=7, and 7&15=7 is not 15, so a missing-field error is thrown with the descriptor.
     */
    public InitUploadResponseData(int seen, long fileId, long confirmedPosition, RecordingFileStatus status, boolean isCompleted) {
        super();
        if (15 != (seen & 15)) {
            PluginHelpers.throwMissingFieldException(seen, 15, InitUploadResponseData.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.fileId = fileId;
        this.confirmedPosition = confirmedPosition;
        this.status = status;
        this.isCompleted = isCompleted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InitUploadResponseData)) {
            return false;
        } else {
            InitUploadResponseData data = (InitUploadResponseData)o;
            // Fields are checked in declaration order, and the first difference returns false.
            // status is compared by reference.
            if (this.fileId != data.fileId) {
                return false;
            } else if (this.confirmedPosition != data.confirmedPosition) {
                return false;
            } else if (this.status != data.status) {
                return false;
            } else {
                return this.isCompleted == data.isCompleted;
            }
        }
    }

    @Override
    public final int hashCode() {
        // HashUtil.combine receives confirmedPosition, fileId's hash times 31, and 31. status's
        // hash is added to that result, the sum is multiplied by 31, and isCompleted's hash is
        // added. This covers exactly the fields that equals checks.
        return Boolean.hashCode(this.isCompleted) + ((this.status.hashCode() + HashUtil.combine(this.confirmedPosition, Long.hashCode(this.fileId) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        // HashUtil.startBuilder receives the opening label, the next label and fileId. The
        // remaining labels and values are appended in field order and closed with ")".
        return HashUtil.startBuilder("InitUploadResponseData(fileId=", ", confirmedPosition=", this.fileId).append(this.confirmedPosition).append(", status=")
                .append(this.status).append(", isCompleted=").append(this.isCompleted).append(")").toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of addElement calls fixes the indices 0 to 3 used by the switch in
            // deserialize and by serialize. Every element is marked non-optional.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.valvitro.recorder.core.network.rest.dto.InitUploadResponseData", INSTANCE, 4);
            descriptorBuilder.addElement("file_id", false);
            descriptorBuilder.addElement("confirmed_position", false);
            descriptorBuilder.addElement("status", false);
            descriptorBuilder.addElement("is_completed", false);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
            super();
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] fieldSerializers = InitUploadResponseData.$childSerializers;
            // The order must match the descriptor indices: two longs, then the lazy status
            // serializer, then the boolean.
            return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer)fieldSerializers[2].getValue(), BooleanSerializer.INSTANCE};
        }

        @Override
        public final InitUploadResponseData deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Defaults stand in for elements not yet read. They never reach a constructed object,
            // because the constructor rejects a mask that is not complete.
            long fileId = 0L;
            long confirmedPosition = 0L;
            RecordingFileStatus status = null;
            boolean isCompleted = false;
            int seen = 0;
            // The loop ends when decodeElementIndex returns -1. Every other index is routed by the
            // switch, and each case ORs its own bit into seen.
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    switch (index) {
                        case 0: {
                            fileId = input.decodeLongElement(descriptor, 0);
                            seen |= 1;
                            break;
                        }
                        case 1: {
                            confirmedPosition = input.decodeLongElement(descriptor, 1);
                            seen |= 2;
                            break;
                        }
                        case 2: {
                            Lazy[] fieldSerializers = InitUploadResponseData.$childSerializers;
                            // The status read so far is passed as the previous value, so a
                            // duplicate key is decoded over it.
                            status = (RecordingFileStatus)input.decodeSerializableElement(descriptor, 2, (KSerializer)fieldSerializers[2].getValue(), status);
                            seen |= 4;
                            break;
                        }
                        case 3: {
                            isCompleted = input.decodeBooleanElement(descriptor, 3);
                            seen |= 8;
                            break;
                        }
                        default: {
                            // An index outside 0..3 is rejected through UnknownIndexThrower. The
                            // null return is never used as a result.
                            UnknownIndexThrower.throwUnknownIndex(index);
                            return null;
                        }
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(descriptor);
            // Missing fields are caught in the constructor, which validates seen.
            return new InitUploadResponseData(seen, fileId, confirmedPosition, status, isCompleted);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, InitUploadResponseData value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] fieldSerializers = InitUploadResponseData.$childSerializers;
            // Writes each element in descriptor order. status goes through the same lazy
            // serializer that decoding uses.
            output.encodeLongElement(descriptor, 0, value.fileId);
            output.encodeLongElement(descriptor, 1, value.confirmedPosition);
            output.encodeSerializableElement(descriptor, 2, (KSerializer)fieldSerializers[2].getValue(), value.status);
            output.encodeBooleanElement(descriptor, 3, value.isCompleted);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge: casts the value and delegates, so a wrong type fails with
            // ClassCastException.
            serialize(encoder, (InitUploadResponseData)value);
        }
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        /**
         * Returns the shared $serializer singleton.
         */
        public final KSerializer serializer() {
            return InitUploadResponseData.$serializer.INSTANCE;
        }
    }
}
