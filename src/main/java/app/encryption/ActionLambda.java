/*
 * Adapts a passphrase dialog call to a two-argument function: the constructor stores the dialog's
 * label, two flags and two callbacks, and invoke passes them, together with the composer it
 * receives, to EncryptionScreenKt.EncryptionPassphraseDialog.
 */
package app.encryption;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
   public final Object content;
   public final int id;
   public final Object label;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function1 onClick;
   public final boolean visible;

   public ActionLambda(String label, boolean enabled, boolean visible, kotlin.jvm.functions.Function0 actionFunction, kotlin.jvm.functions.Function1 onClick, int i) {
      // The case selector is set to 0 here, so every invoke takes the dialog branch.
      this.id = 0;
      this.label = label;
      this.enabled = enabled;
      this.visible = visible;
      // content keeps the Function0 typed as Object; invoke casts it back to Function0 before
      // passing it on.
      this.content = actionFunction;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.id) {
         case 0:
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            EncryptionScreenKt.EncryptionPassphraseDialog((String) this.label, this.enabled, this.visible, (kotlin.jvm.functions.Function0) this.content, this.onClick, composer, d1.r_2.B(1));
            break;
         // id 1 showed ActionButton with a material3 SliderState (unidentified slider internals, no caller): cut
      }

      return Unit.INSTANCE;
   }
}
