/*
 * Renders one row of the encryption key list. Given an index into state.keys, it shows the key id,
 * a status text and an action label chosen by whether the key is entered. It also attaches a
 * remembered TaggedActionRunner built from that key and the model.
 */
package app.encryption;

import app.common.CommonUtils;
import app.recording2.RecordUtilsKt;
import app.ui.TaggedActionRunner;

import app.ui2.k0_2;

import kotlin.Unit;

import ru.valvitro.recorder.R;

import t2.i0_2;

public final class EncryptionKeyItem implements oa.r_2 {
   public final EncryptionModel model;
   public final EncryptionUiState state;

   public EncryptionKeyItem(EncryptionUiState encryptionUiState, EncryptionModel encryptionModel) {
      this.state = encryptionUiState;
      this.model = encryptionModel;
   }

   @Override
   public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
      int statusRes;
      d0.c_2 itemScope = (d0.c_2) obj;
      int intValue = ((Integer) obj2).intValue();
      k0_2 composer = (k0_2) obj3;
      int intValue2 = ((Integer) obj4).intValue();
      itemScope.getClass();
      // When the 48 bit group is empty, the index's change bits are filled in here: 32 if
      // composer.d(intValue) is true, otherwise 16.
      if ((intValue2 & 48) == 0) {
         intValue2 |= composer.d(intValue) ? 32 : 16;
      }
      // Example: flags 0 with d true become 32, and 32 & 145 is 0, not 144, so R gets true as its
      // second argument; flags 144 give R(0, false).
      if (composer.R(intValue2 & 1, (intValue2 & 145) != 144)) {
         DocumentListRepository documentListRepository = (DocumentListRepository) this.state.keys.get(intValue);
         String str = documentListRepository.id;
         boolean entered = documentListRepository.entered;
         // One flag sets both strings: entered keys show the entered status with the forget
         // action, and the others show the missing status with the enter action.
         if (entered) {
            statusRes = R.string.encryption_status_entered;
         } else {
            statusRes = R.string.encryption_status_missing;
         }
         String status = CommonUtils.stringResource(statusRes, composer);
         int actionRes = R.string.encryption_action_enter;
         if (entered) {
            actionRes = R.string.encryption_action_forget;
         }
         String action = CommonUtils.stringResource(actionRes, composer);
         u1.q_2 testTag = i0_2.s(u1.n_2.a, "encryption-key-" + documentListRepository.id);
         // The non-short-circuit | makes f run for both the key and the model. The runner is
         // rebuilt when either changed or when nothing is stored yet (d1.l_2.a).
         boolean changed = composer.f(documentListRepository) | composer.f(this.model);
         Object rememberedValue = composer.M();
         if (changed || rememberedValue == d1.l_2.a) {
            Object taggedActionRunner = new TaggedActionRunner(1, documentListRepository, this.model);
            composer.j0(taggedActionRunner);
            rememberedValue = taggedActionRunner;
         }
         RecordUtilsKt.ListItem(str, testTag, status, action, 0L, (oa.a_2) rememberedValue, false, false, composer, 100663296, 612);
      } else {
         composer.U();
      }
      return Unit.INSTANCE;
   }
}
