/*
 * A navigation key carrying one long, recordingId, with equality and hashing based on it. Its
 * nested $serializer encodes recordingId as the only element, at index 0, and on decoding sets a
 * seen mask that the (int, long) constructor checks, so a key cannot be built from input that
 * lacks the id. Companion.serializer() and the static serializer() give out the same
 * $serializer.INSTANCE.
 */
package ru.valvitro.recorder.ui.nav;

import kotlinx.serialization.encoding.CompositeEncoder;

import b.StringBuilders;


import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import serializers.r0_2;

import t0.UnknownIndexThrower;

import androidx.navigation3.runtime.NavKey;

/**
 * Recording Detail screen. Carries the parent recording's id.
 */
@Serializable
public    final   class RecordingDetail implements NavKey {

    public static final Companion Companion = new Companion();

    public final long recordingId;


    public RecordingDetail( long recordingId) {
        this.recordingId = recordingId;
    }


    public boolean equals( Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordingDetail)) return false;
        RecordingDetail that = (RecordingDetail) other;
        // Equal exactly when recordingId matches; hashCode derives from the same long, so equal
        // keys land in the same hash bucket.
        return this.recordingId == that.recordingId;
    }


    public int hashCode() {
        return Long.hashCode(this.recordingId);
    }


    public String toString() {
        return StringBuilders.concat("RecordingDetail(recordingId=", ")", this.recordingId);
    }

    @Deprecated
    public static 
 final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE;

      public static final int $stable;

      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      public final KSerializer[] childSerializers() {
         // A single LongSerializer, which lines up with the descriptor's one element at index 0.
         return new KSerializer[]{LongSerializer.INSTANCE};
      }

      public final RecordingDetail deserialize( Decoder decoder) {
         boolean reading = true;
         // Default for the loop only; if no recordingId element is read, seen remains 0 and the
         // constructor throws, so this 0 never becomes a key.
         long recordingId = 0L;
         int seen = 0;
         CompositeDecoder composite = decoder.beginStructure(descriptor);

         while(reading) {
            // Elements may arrive in any order the format chooses, so the loop asks for each next
            // index until the decoder reports the end.
            int index = composite.decodeElementIndex(descriptor);
            // -1 signals that all elements have been read
            if (index == -1) {
               reading = false;
            } else {
               if (index != 0) {
                  // Only index 0 exists; any other index goes to the unknown-index error before
                  // any value is read.
                  UnknownIndexThrower.raise(index);
                  return null;
               }

               // A repeated element 0 overwrites the earlier value, and the mask stays at 1.
               recordingId = composite.decodeLongElement(descriptor, 0);
               seen = 1;
            }
         }

         composite.endStructure(descriptor);
         return new RecordingDetail(seen, recordingId);
      }

      public KSerializer[] typeParametersSerializers() {
         return r0_2.EMPTY_SERIALIZER_ARRAY;
      }

      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize( Encoder encoder, RecordingDetail value) {
         CompositeEncoder composite = encoder.beginStructure(descriptor);
         composite.encodeLongElement(descriptor, 0, value.recordingId);
         composite.endStructure(descriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridges the untyped serializer call to the typed overload; a non-RecordingDetail value
         // makes the cast throw ClassCastException.
         serialize(encoder, (RecordingDetail) value);
      }

      static {
         RecordingDetail.$serializer instance = new RecordingDetail.$serializer();
         INSTANCE = instance;
         $stable = 8;
         // The descriptor is named after the full class name and holds one element; false marks
         // recordingId as not optional, which is why decoding demands it.
         PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("ru.valvitro.recorder.ui.nav.RecordingDetail", INSTANCE, 1);
         generated.addElement("recordingId", false);
         descriptor = generated;
      }
   }

   // Used by the generated serializer; seen1 is the mask of the decoded fields.
   public RecordingDetail(int seen1, long recordingId) {
      // The mask check, worked through: seen1 = 1 gives 1 & 1 = 1, so recordingId is stored; seen1
      // = 0 gives 0, which is not 1, so it reports the missing field.
      if (1 != (seen1 & 1)) {
         r0_2.throwMissingFieldException(seen1, 1, RecordingDetail.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.recordingId = recordingId;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return $serializer.INSTANCE;
      }
   }

   // Kotlin sees Companion as the nested class, not the field; this lets Kotlin and Java call
   // RecordingDetail.serializer() as they would on a Kotlin @Serializable class.
   public static KSerializer serializer() {
      return $serializer.INSTANCE;
   }
}
