/*
 * Serializable request body that pairs a favorite resource type with a long resource id. Its
 * generated serializer maps these to the "resource_type" and "resource_id" elements. Decoding
 * records which elements arrived in a bit mask, and the constructor rejects any object that lacks
 * either one. Encoding always writes both, in index order. Companion hands out the single
 * serializer instance.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.FavoriteResourceType;

import app.payment.PaymentSerializers;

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

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import internal.PluginHelpers;

import errors.UnknownIndexThrower;

@Serializable
public final class AddFavoriteData {
   public static final Companion Companion = new Companion();
   /**
    * Slot 0 is the resourceType serializer, built on first use from PaymentSerializers(20).
    * PUBLICATION mode lets concurrent first calls run the initializer, but only one result is
    * kept. Slot 1 is null because resourceId uses LongSerializer directly.
    */
   public static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PaymentSerializers(20)), null};
   public final FavoriteResourceType resourceType;
   public final long resourceId;

   /**
    * seen is a bit mask: bit 1 means resourceType was decoded and bit 2 means resourceId was. Both
    * are required, so the mask must contain 3. For example, seen=1 gives 1&3=1, which is not 3, so
    * construction stops with a missing-field error built from the descriptor.
    */
   public AddFavoriteData(int seen, FavoriteResourceType resourceType, long resourceId) {
      super();
      if (3 != (seen & 3)) {
         PluginHelpers.throwMissingFieldException(seen, 3, AddFavoriteData.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.resourceType = resourceType;
         this.resourceId = resourceId;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof AddFavoriteData)) {
         return false;
      } else {
         AddFavoriteData data = (AddFavoriteData)o;
         // resourceType values are compared by reference, and resourceId by value.
         if (this.resourceType != data.resourceType) {
            return false;
         } else {
            return this.resourceId == data.resourceId;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Follows the usual 31-multiplier scheme, resourceType.hashCode()*31 +
      // Long.hashCode(resourceId), over the same two fields that equals compares.
      return Long.hashCode(this.resourceId) + this.resourceType.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AddFavoriteData(resourceType=" + this.resourceType + ", resourceId=" + this.resourceId + ")";
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      static {
         // The order of addElement calls fixes the element indices: 0 is resource_type and 1 is
         // resource_id. deserialize, serialize and childSerializers all rely on this order. The
         // false flag marks each element as not optional.
         PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.valvitro.recorder.core.network.rest.dto.AddFavoriteData", INSTANCE, 2);
         descriptorBuilder.addElement("resource_type", false);
         descriptorBuilder.addElement("resource_id", false);
         descriptor = descriptorBuilder;
      }

      private $serializer() {
         super();
      }

      @Override
      public final KSerializer[] childSerializers() {
         // The array must follow descriptor index order: the lazy enum-type serializer first, then
         // LongSerializer.
         return new KSerializer[]{((KSerializer)AddFavoriteData.$childSerializers[0].getValue()), LongSerializer.INSTANCE};
      }

      @Override
      public final AddFavoriteData deserialize(Decoder decoder) {
         decoder.getClass();
         SerialDescriptor descriptor = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] fieldSerializers = AddFavoriteData.$childSerializers;
         long resourceId = 0L;
         int reading = 1;
         FavoriteResourceType resourceType = null;
         int seen = 0;

         // Reads element indices until decodeElementIndex returns -1, which means the structure is
         // done. Elements may arrive in any order. Any index other than 0 or 1 is rejected through
         // UnknownIndexThrower.
         while(reading != 0) {
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     UnknownIndexThrower.throwUnknownIndex(index);
                     return null;
                  }

                  resourceId = input.decodeLongElement(descriptor, 1);
                  seen |= 2;
               } else {
                  // The value decoded so far is passed as the previous value, so a repeated key is
                  // decoded over it.
                  resourceType = (FavoriteResourceType)input.decodeSerializableElement(descriptor, 0, (KSerializer)fieldSerializers[0].getValue(), resourceType);
                  seen |= 1;
               }
            } else {
               reading = 0;
            }
         }

         input.endStructure(descriptor);
         // The constructor, not this loop, enforces that both elements were present.
         return new AddFavoriteData(seen, resourceType, resourceId);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, AddFavoriteData value) {
         encoder.getClass();
         value.getClass();
         SerialDescriptor descriptor = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // Both elements are written every time, since neither is optional in the descriptor.
         output.encodeSerializableElement(descriptor, 0, (KSerializer)AddFavoriteData.$childSerializers[0].getValue(), value.resourceType);
         output.encodeLongElement(descriptor, 1, value.resourceId);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelpers.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridge for the untyped interface method; it casts and delegates, so a wrong type fails
         // with ClassCastException.
         serialize(encoder, (AddFavoriteData)value);
      }
   }

   public static final class Companion {
      /**
       * Returns the shared $serializer singleton, not a new instance.
       */
      public final KSerializer serializer() {
         return AddFavoriteData.$serializer.INSTANCE;
      }
   }
}
