/*
 * Holds an upload's file id, confirmed position, file status and completion flag, and converts
 * them to and from a four-element structure. The element indices 0 to 3 correspond to file_id,
 * confirmed_position, status and is_completed. Each index owns one bit of the mask the
 * deserializer builds, and the constructor requires all four bits. The status element is read and
 * written with a serializer kept lazily in slot 2 of typeSerializers, so every path shares one
 * instance. Companion returns the singleton $serializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.RecordingDtoSerializers;
import app.dto.RecordingFileStatus;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import util.HashUtil;

import kotlinx.serialization.internal.BooleanSerializer;
import serializers.ClassSerialDescriptorBase;
import serializers.EnumSerializerFactory;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;

import errors.UnknownIndexThrower;

@Serializable
public final class UploadStatusResponseData {
    public static final Companion Companion = new Companion();
    /**
     * Indexed like the descriptor's elements. Only slot 2 (status) holds a Lazy; the other slots
     * are null, so reading any other slot would fail.
     */
    public static final Lazy[] typeSerializers;
    public final long confirmedPosition;
    public final long fileId;
    public final boolean isCompleted;
    public final RecordingFileStatus status;

    static {
        RecordingDtoSerializers initializer = new RecordingDtoSerializers(4);
        // PUBLICATION mode allows several threads to run the initializer at once, but only the
        // first value produced is kept and seen by all callers.
        typeSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer), null};
    }

    // seen is the bit mask of the fields present in the decoded input
    public UploadStatusResponseData(int seen, long fileId, long confirmedPosition, RecordingFileStatus status, boolean isCompleted) {
        // Bits are 1 = file_id, 2 = confirmed_position, 4 = status and 8 = is_completed. For
        // example, input without status gives seen = 1|2|8 = 11; 11 & 15 = 11, which is not 15, so
        // construction fails.
        if (15 != (seen & 15)) {
            EnumSerializerFactory.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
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
        }
        if (!(o instanceof UploadStatusResponseData)) {
            return false;
        }
        UploadStatusResponseData data = (UploadStatusResponseData) o;
        // Status is compared with != (reference identity), so two instances are equal only when
        // they hold the same status object.
        if (this.fileId != data.fileId || this.confirmedPosition != data.confirmedPosition || this.status != data.status || this.isCompleted != data.isCompleted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built from fileId's hash times 31, mixed with confirmedPosition by mixLong.
        // Status's hash is added, the sum is multiplied by 31, and isCompleted's hash is added.
        // status must not be null here.
        return Boolean.hashCode(this.isCompleted) + ((this.status.hashCode() + HashUtil.mixLong(this.confirmedPosition, Long.hashCode(this.fileId) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        // The builder is then appended with the remaining fields in descriptor order, each after
        // its label, and closed with a parenthesis.
        StringBuilder builder = HashUtil.startBuilder("UploadStatusResponseData(fileId=", ", confirmedPosition=", this.fileId);
        builder.append(this.confirmedPosition);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", isCompleted=");
        builder.append(this.isCompleted);
        builder.append(")");
        return builder.toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Four elements are declared; their indices must stay in step with the mask bits,
            // childSerializers and the typeSerializers slots.
            ClassSerialDescriptorBase desc = new ClassSerialDescriptorBase("ru.valvitro.recorder.core.network.rest.dto.UploadStatusResponseData", $serializer, 4);
            desc.addElement("file_id", false);
            desc.addElement("confirmed_position", false);
            desc.addElement("status", false);
            desc.addElement("is_completed", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyValueArr = UploadStatusResponseData.typeSerializers;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // Entry order matches the element indices. Slot 2 forces the lazy status serializer on
            // first use.
            return new KSerializer[]{longSerializer, longSerializer, (KSerializer) lazyValueArr[2].getValue(), BooleanSerializer.INSTANCE};
        }

        @Override
        public final UploadStatusResponseData deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            Lazy[] lazyValueArr = UploadStatusResponseData.typeSerializers;
            boolean reading = true;
            int seen = 0;
            boolean isCompleted = false;
            RecordingFileStatus recordingFileStatus = null;
            long fileId = 0;
            long confirmedPosition = 0;
            while (reading) {
                // Dispatch is by index, not position, so the fields may arrive in any order in the
                // input.
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    fileId = composite.decodeLongElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    confirmedPosition = composite.decodeLongElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // The value decoded so far is passed as the previous value, so a repeated
                    // status key gives the serializer the earlier result.
                    recordingFileStatus = (RecordingFileStatus) composite.decodeSerializableElement(desc, 2, (KSerializer) lazyValueArr[2].getValue(), recordingFileStatus);
                    seen |= 4;
                } else if (index == 3) {
                    isCompleted = composite.decodeBooleanElement(desc, 3);
                    seen |= 8;
                } else {
                    // Only indices 0 to 3 exist; anything else goes to the unknown-index helper.
                    UnknownIndexThrower.throwUnknownIndex(index);
                    return null;
                }
            }
            // The structure is closed before construction, and the constructor then rejects any
            // mask short of 15.
            composite.endStructure(desc);
            return new UploadStatusResponseData(seen, fileId, confirmedPosition, recordingFileStatus, isCompleted);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EnumSerializerFactory.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, UploadStatusResponseData uploadStatusResponseData) {
            encoder.getClass();
            uploadStatusResponseData.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            Lazy[] lazyValueArr = UploadStatusResponseData.typeSerializers;
            composite.encodeLongElement(desc, 0, uploadStatusResponseData.fileId);
            composite.encodeLongElement(desc, 1, uploadStatusResponseData.confirmedPosition);
            // The same lazy serializer is used here as in deserialize, so the written status
            // decodes back symmetrically.
            composite.encodeSerializableElement(desc, 2, (KSerializer) lazyValueArr[2].getValue(), uploadStatusResponseData.status);
            composite.encodeBooleanElement(desc, 3, uploadStatusResponseData.isCompleted);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge; a value of another type fails with a ClassCastException.
            serialize(encoder, (UploadStatusResponseData) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
