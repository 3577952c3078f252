/*
 * A serializable navigation key that carries nothing and names one destination. serializer()
 * returns the value of a lazy delegate built from SerializerInitializer(17), so construction waits
 * until the first call.
 */
package ru.valvitro.recorder.ui.nav;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import ba.a_2;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;

import p0.SerializerInitializer;

import androidx.navigation3.runtime.NavKey;

@Serializable
public final class Record implements NavKey {
   public String toString() {
      return "Record";
   }

   public int hashCode() {
      return 2124799773;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // With no fields to compare, the type check decides equality; all Record instances are
         // equal and share the constant hashCode.
         return !(other instanceof Record) ? false : true;
      }
   }

   public static final Record INSTANCE = new Record();
   public static final Object lazySerializer$delegate;

   static {
      lazySerializer$delegate = a_2.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(17));
   }

   public final KSerializer serializer() {
      return (KSerializer)((Lazy)lazySerializer$delegate).getValue();
   }
}
