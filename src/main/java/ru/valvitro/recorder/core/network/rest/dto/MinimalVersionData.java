/*
 * Serializable wrapper for one required long, minimal_version. Its generated serializer decodes
 * that single element, marks it as seen, and lets the constructor reject input where it is absent.
 * Encoding always writes the value. Companion exposes the serializer singleton.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import text.StringBuilders;


import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import internal.PluginHelpers;

import errors.UnknownIndexThrower;

@Serializable
public final class MinimalVersionData {
    public static final Companion Companion = new Companion();
    public final long minimalVersion;

    /**
     * Only bit 1 matters here. If minimal_version never appears, seen stays 0, 0&1 is not 1, and a
     * missing-field error is thrown from the descriptor. Any long is accepted, with no range
     * check.
     */
    public MinimalVersionData(int seen, long minimalVersion) {
        super();
        if (1 != (seen & 1)) {
            PluginHelpers.throwMissingFieldException(seen, 1, MinimalVersionData.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.minimalVersion = minimalVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MinimalVersionData)) {
            return false;
        } else {
            MinimalVersionData data = (MinimalVersionData)o;
            // Equality depends only on minimalVersion.
            return this.minimalVersion == data.minimalVersion;
        }
    }

    @Override
    public final int hashCode() {
        // Uses Long.hashCode on the single field, which keeps it consistent with equals.
        return Long.hashCode(this.minimalVersion);
    }

    @Override
    public final String toString() {
        // StringBuilders.wrap receives the prefix, the closing ")" and the value, giving the
        // class-name-and-field form.
        return StringBuilders.wrap("MinimalVersionData(minimalVersion=", ")", this.minimalVersion);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // A descriptor with one non-optional element at index 0, named minimal_version.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.valvitro.recorder.core.network.rest.dto.MinimalVersionData", INSTANCE, 1);
            descriptorBuilder.addElement("minimal_version", false);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
            super();
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE};
        }

        @Override
        public final MinimalVersionData deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            long minimalVersion = 0L;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // Returns -1 once the structure is exhausted. That is the only exit from the loop
                // besides an error.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        // Only index 0 exists, so any other index is rejected through
                        // UnknownIndexThrower.
                        UnknownIndexThrower.throwUnknownIndex(index);
                        return null;
                    }
                    minimalVersion = input.decodeLongElement(descriptor, 0);
                    // Assigned instead of ORed because this is the only bit. A repeated key simply
                    // overwrites minimalVersion.
                    seen = 1;
                } else {
                    reading = false;
                }
            }
            input.endStructure(descriptor);
            // The constructor checks seen, so an empty object fails here and never yields a zero
            // version.
            return new MinimalVersionData(seen, minimalVersion);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, MinimalVersionData value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Always writes the one element.
            output.encodeLongElement(descriptor, 0, value.minimalVersion);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge: casts and delegates, so a wrong type fails with ClassCastException.
            serialize(encoder, (MinimalVersionData)value);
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
            return MinimalVersionData.$serializer.INSTANCE;
        }
    }
}
