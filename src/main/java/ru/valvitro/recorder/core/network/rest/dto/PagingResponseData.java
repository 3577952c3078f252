/*
 * Serializable paging metadata with three required longs: page, page_size and total_count. The
 * generated serializer decodes them in any order and records each in a bit mask. The constructor
 * refuses input that lacks any of them. Values are kept exactly as decoded, without range checks.
 * Encoding writes all three in index order. Companion hands out the serializer singleton.
 */
package ru.valvitro.recorder.core.network.rest.dto;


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

import util.HashUtil;

import errors.UnknownIndexThrower;

@Serializable
public final class PagingResponseData {
    public static final Companion Companion = new Companion();
    public final long page;
    public final long pageSize;
    public final long totalCount;

    /**
     * Bits: 1 is page, 2 is pageSize and 4 is totalCount, and all are required, so the mask must
     * contain 7. For example, input with only page and total_count gives seen=5, and 5&7=5 is not
     * 7, so a missing-field error is thrown with the descriptor.
     */
    public PagingResponseData(int seen, long page, long pageSize, long totalCount) {
        super();
        if (7 != (seen & 7)) {
            PluginHelpers.throwMissingFieldException(seen, 7, PagingResponseData.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.page = page;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PagingResponseData)) {
            return false;
        } else {
            PagingResponseData data = (PagingResponseData)o;
            // Compares the fields in declaration order and stops at the first mismatch.
            if (this.page != data.page) {
                return false;
            } else if (this.pageSize != data.pageSize) {
                return false;
            } else {
                return this.totalCount == data.totalCount;
            }
        }
    }

    @Override
    public final int hashCode() {
        // HashUtil.combine receives pageSize, page's hash times 31, and 31. totalCount's hash is
        // added to the result. All three fields that equals uses are included.
        return Long.hashCode(this.totalCount) + HashUtil.combine(this.pageSize, Long.hashCode(this.page) * 31, 31);
    }

    @Override
    public final String toString() {
        // HashUtil.startBuilder starts the text with the page label, the pageSize label and page.
        // pageSize, the total_count label, totalCount and ")" are then appended.
        return HashUtil.startBuilder("PagingResponseData(page=", ", pageSize=", this.page).append(this.pageSize).append(", totalCount=").append(this.totalCount)
                .append(")").toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of addElement calls fixes indices 0 (page), 1 (page_size) and 2
            // (total_count). deserialize and serialize both depend on these. Each element is
            // marked non-optional.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.valvitro.recorder.core.network.rest.dto.PagingResponseData", INSTANCE, 3);
            descriptorBuilder.addElement("page", false);
            descriptorBuilder.addElement("page_size", false);
            descriptorBuilder.addElement("total_count", false);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
            super();
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // One LongSerializer instance serves all three positions, since every field is a long.
            return new KSerializer[]{longSerializer, longSerializer, longSerializer};
        }

        @Override
        public final PagingResponseData deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // These zero defaults are placeholders only. The constructor's mask check keeps them
            // from surviving when an element is absent.
            long page = 0L;
            int seen = 0;
            long pageSize = 0L;
            long totalCount = 0L;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                // The nested checks route index 0 to page, 1 to pageSize and 2 to totalCount.
                // Anything else is rejected through UnknownIndexThrower. -1 ends the loop.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                UnknownIndexThrower.throwUnknownIndex(index);
                                return null;
                            }
                            totalCount = input.decodeLongElement(descriptor, 2);
                            // Bits are ORed, so each element sets only its own flag, whatever
                            // order the elements arrive in. A repeated key just overwrites the
                            // value.
                            seen |= 4;
                        } else {
                            pageSize = input.decodeLongElement(descriptor, 1);
                            seen |= 2;
                        }
                    } else {
                        page = input.decodeLongElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(descriptor);
            // Completeness is checked in the constructor, which validates seen.
            return new PagingResponseData(seen, page, pageSize, totalCount);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, PagingResponseData value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Writes all three elements in descriptor index order.
            output.encodeLongElement(descriptor, 0, value.page);
            output.encodeLongElement(descriptor, 1, value.pageSize);
            output.encodeLongElement(descriptor, 2, value.totalCount);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge: casts and delegates, so a wrong type fails with ClassCastException.
            serialize(encoder, (PagingResponseData)value);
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
            return PagingResponseData.$serializer.INSTANCE;
        }
    }
}
