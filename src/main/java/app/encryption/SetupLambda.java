/*
 * A one-argument function with two behaviours, chosen by the order of the constructor arguments:
 * (state, model) builds the key list content, and (model, state) submits an entered passphrase
 * through the model.
 */
package app.encryption;

import kotlin.Unit;

public final class SetupLambda implements oa.l_2 {

   public final EncryptionModel model;

   /**
    * This argument order sets id 1, which is the passphrase submit branch.
    */
   public SetupLambda(EncryptionModel model, EncryptionUiState state) {
      this.id = 1;
      this.model = model;
      this.state = state;
   }

   public final int id;


   @Override
   public final Object invoke(Object obj) {
      switch (this.id) {
         case 0:
            d0.i_2 listContent = (d0.i_2) obj;
            listContent.getClass();
            // The list is built as dialogStyle and toolbarStyle entries, then one
            // EncryptionKeyItem row per key, then listStyle; the row count is keys.size() at call
            // time.
            d0.i_2.b(listContent, DefaultStyles.dialogStyle, 3);
            d0.i_2.b(listContent, DefaultStyles.toolbarStyle, 3);
            EncryptionUiState encryptionUiState = this.state;
            int size = encryptionUiState.keys.size();
            EncryptionKeyItem encryptionKeyItem = new EncryptionKeyItem(encryptionUiState, this.model);
            n1.f_2 composableLambda = new n1.f_2(-352866408, encryptionKeyItem, true);
            listContent.c(size, null, d0.r_2.l, composableLambda);
            d0.i_2.b(listContent, DefaultStyles.listStyle, 3);
            break;
         default:
            String str = (String) obj;
            // A null passphrase throws here, before onSubmit runs. The prompt is passed first and
            // the typed text second.
            str.getClass();
            this.model.onSubmit.invoke(this.state.passphrasePrompt, str);
            break;
      }
      return Unit.INSTANCE;
   }

   public SetupLambda(EncryptionUiState encryptionUiState, EncryptionModel encryptionModel) {
      this.id = 0;
      this.state = encryptionUiState;
      this.model = encryptionModel;
   }

   public final EncryptionUiState state;
}
