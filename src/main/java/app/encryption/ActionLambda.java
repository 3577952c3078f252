package app.encryption;

import app.common.ActionButton;
import app.slider.SliderState;

import app.ui2.k0_2;

import kotlin.Unit;

/**
 * id 0 shows PassphraseDialog and id 1 shows ActionButton. label and content hold different types
 * per id, and the casts in invoke rely on whichever constructor set the id.
 */
public final class ActionLambda implements oa.p {
   public final Object content;
   public final int id;
   public final Object label;
   public final boolean enabled;
   public final oa.l_2 onClick;
   public final boolean visible;

   /**
    * The trailing int is not stored. This constructor always sets id 0.
    */
   public ActionLambda(String label, boolean enabled, boolean visible, oa.a_2 actionFunction, oa.l_2 onClick, int i) {
      this.id = 0;
      this.label = label;
      this.enabled = enabled;
      this.visible = visible;
      this.content = actionFunction;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.id) {
         case 0:
            k0_2 composer = (k0_2) obj;
            ((Integer) obj2).intValue();
            EncryptionScreenKt.PassphraseDialog((String) this.label, this.enabled, this.visible, (oa.a_2) this.content, this.onClick, composer, d1.r_2.B(1));
            break;
         default:
            k0_2 composer2 = (k0_2) obj;
            ((Integer) obj2).intValue();
            // Passes d1.r_2.B(24961), where case 0 passes B(1).
            ActionButton.show(this.enabled, this.onClick, (u1.q_2) this.label, this.visible, (SliderState) this.content, composer2, d1.r_2.B(24961));
            break;
      }

      return Unit.INSTANCE;
   }

   /**
    * Stores the modifier in label and the slider state in content. id is always 1.
    */
   public ActionLambda(boolean enabled, oa.l_2 onClick, u1.q_2 modifier, boolean visible, SliderState sliderState, int i) {
      this.id = 1;
      this.enabled = enabled;
      this.onClick = onClick;
      this.label = modifier;
      this.visible = visible;
      this.content = sliderState;
   }
}
