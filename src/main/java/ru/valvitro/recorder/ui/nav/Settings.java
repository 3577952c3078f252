/*
 * A navigation key with no fields; one instance is as good as another. The serializer is produced
 * from SerializerInitializer(18) through a lazy delegate in PUBLICATION mode and is built on the
 * first serializer() call.
 */
package ru.valvitro.recorder.ui.nav;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import ba.a_2;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.KSerializer;

import p0.SerializerInitializer;

import androidx.navigation3.runtime.NavKey;

/**
 * Settings screen.
 */
@Serializable
public final class Settings implements NavKey {
   public String toString() {
      return "Settings";
   }

   public int hashCode() {
      return -237982737;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // There is nothing but the type to compare, so all Settings instances are equal, matching
         // the constant hashCode.
         return !(other instanceof Settings) ? false : true;
      }
   }

   public static final Settings INSTANCE = new Settings();
   public static final Object lazySerializer$delegate;

   static {
      lazySerializer$delegate = a_2.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(18));
   }

   public final KSerializer serializer() {
      return (KSerializer)((Lazy)lazySerializer$delegate).getValue();
   }
}
