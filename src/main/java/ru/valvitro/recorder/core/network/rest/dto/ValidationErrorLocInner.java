/*
 * Models a value with no fields. Its serializer reads and writes an empty structure, and Companion
 * or the static serializer() both return the same singleton $serializer. Deserializing accepts
 * only the end-of-structure marker. Any element index in the input is treated as unknown, because
 * the descriptor declares zero elements.
 */
package ru.valvitro.recorder.core.network.rest.dto;


import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import serializers.ClassSerialDescriptorBase;
import serializers.EnumSerializerFactory;
import kotlinx.serialization.internal.GeneratedSerializer;

import errors.UnknownIndexThrower;

@Serializable
public final class ValidationErrorLocInner {
    public static final Companion Companion = new Companion();

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Zero elements are declared, so no index is valid when decoding.
            descriptor = new ClassSerialDescriptorBase("ru.valvitro.recorder.core.network.rest.dto.ValidationErrorLocInner", $serializer, 0);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // With no elements there are no child serializers to list.
            return new KSerializer[0];
        }

        @Override
        public final ValidationErrorLocInner deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            boolean reading = true;
            // The loop only ends cleanly when the first index read is -1, meaning the structure is
            // empty.
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else {
                    // Every real index is unknown here, so any content in the input goes to the
                    // unknown-index helper.
                    UnknownIndexThrower.throwUnknownIndex(index);
                    return null;
                }
            }
            composite.endStructure(desc);
            // A fresh instance is returned after each decode; it carries no state.
            return new ValidationErrorLocInner();
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EnumSerializerFactory.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ValidationErrorLocInner inner) {
            encoder.getClass();
            // Rejects a null value with a NullPointerException, even though it has no fields to
            // write.
            inner.getClass();
            SerialDescriptor desc = descriptor;
            // Opens and immediately closes the structure, so the output is an empty object with
            // nothing between.
            encoder.beginStructure(desc).endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ValidationErrorLocInner) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the same singleton as the static serializer() below.
            return $serializer.INSTANCE;
        }
    }

    // What the companion gives, as a static Kotlin callers can reach (Kotlin sees a Java class's statics, not its
    // Companion field).
    public static KSerializer serializer() {
        return $serializer.INSTANCE;
    }
}
