/*
 * Carries one long, the confirmed position, and converts it to and from a structure whose single
 * element is named confirmed_position. The nested $serializer reads elements by index and records
 * which ones arrived in a bit mask. It then passes that mask to the constructor, which rejects
 * input that lacked the field. Companion hands out the one shared serializer instance.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import text.StringBuilders;


import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import serializers.ClassSerialDescriptorBase;
import serializers.EnumSerializerFactory;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;

import errors.UnknownIndexThrower;

@Serializable
public final class UploadChunkResponseData {
    public static final Companion Companion = new Companion();
    public final long confirmedPosition;

    // seen is the bit mask of the fields present in the decoded input
    public UploadChunkResponseData(int seen, long confirmedPosition) {
        // Bit 0 stands for confirmed_position. If the input never contained it, seen stays 0, 0 &
        // 1 is 0, and construction fails.
        if (1 != (seen & 1)) {
            EnumSerializerFactory.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Throwing null raises a NullPointerException, so even if the helper returned, the
            // constructor could never finish with the field unset.
            throw null;
        }
        this.confirmedPosition = confirmedPosition;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadChunkResponseData)) {
            return false;
        }
        UploadChunkResponseData data = (UploadChunkResponseData) o;
        return this.confirmedPosition == data.confirmedPosition;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits, so equal positions always give equal
        // hashes, matching equals.
        return Long.hashCode(this.confirmedPosition);
    }

    @Override
    public final String toString() {
        return StringBuilders.surroundLong("UploadChunkResponseData(confirmedPosition=", ")", this.confirmedPosition);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The descriptor's serial name is the fully qualified class name, and it declares one
            // element. Index 0 is the index decodeElementIndex yields for that field and the index
            // that serialize writes to.
            ClassSerialDescriptorBase desc = new ClassSerialDescriptorBase("ru.valvitro.recorder.core.network.rest.dto.UploadChunkResponseData", $serializer, 1);
            desc.addElement("confirmed_position", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entry i must be the serializer for element i; here a single long.
            return new KSerializer[]{LongSerializer.INSTANCE};
        }

        @Override
        public final UploadChunkResponseData deserialize(Decoder decoder) {
            // getClass() on a null decoder throws a NullPointerException, acting as a null check
            // before any decoding starts.
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            boolean reading = true;
            long confirmedPosition = 0;
            int seen = 0;
            while (reading) {
                // The library returns -1 once the structure has no more elements, which ends the
                // loop.
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    confirmedPosition = composite.decodeLongElement(desc, 0);
                    // If the key appears twice, the later value wins and the mask stays 1.
                    seen = 1;
                } else {
                    // No element other than index 0 is declared, so any other index is handed to
                    // the unknown-index helper.
                    UnknownIndexThrower.throwUnknownIndex(index);
                    return null;
                }
            }
            // The structure has to be closed before the object is built so the decoder's position
            // is past this object.
            composite.endStructure(desc);
            // The constructor checks the mask; an absent field fails there rather than yielding a
            // default of 0.
            return new UploadChunkResponseData(seen, confirmedPosition);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EnumSerializerFactory.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, UploadChunkResponseData uploadChunkResponseData) {
            encoder.getClass();
            // Rejects a null value with a NullPointerException before opening the structure.
            uploadChunkResponseData.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            composite.encodeLongElement(desc, 0, uploadChunkResponseData.confirmedPosition);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method; passing any other type fails with a
            // ClassCastException.
            serialize(encoder, (UploadChunkResponseData) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
