/*
 * A serializable, data-free navigation key for one destination. Its static block wraps
 * SerializerInitializer(19) in a lazy delegate, and serializer() casts that delegate to Lazy and
 * returns the value it computes once.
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
public final class SignIn implements NavKey {
   public String toString() {
      return "SignIn";
   }

   public int hashCode() {
      return -2137727346;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Type alone decides equality here; this agrees with the fixed hashCode, so separately
         // made SignIn objects act as the same key.
         return !(other instanceof SignIn) ? false : true;
      }
   }

   public static final SignIn INSTANCE = new SignIn();
   public static final Object lazySerializer$delegate;

   static {
      lazySerializer$delegate = a_2.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(19));
   }

   public final KSerializer serializer() {
      return (KSerializer)((Lazy)lazySerializer$delegate).getValue();
   }
}
