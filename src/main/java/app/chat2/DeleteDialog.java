/*
 * Supplies the two actions of the chat delete confirmation. Kind 0 wires
 * ChatListViewModel.onDeleteConfirmed and any other kind wires onDeleteCancelled. Each branch
 * remembers a function reference to the view model method and passes it as the first argument of
 * r_2.n together with a content lambda from ChatScreensKt. onDeleteConfirmed clears the pending
 * chat before it launches the delete, so a second confirm finds nothing to delete.
 */
package app.chat2;

import app.encryption.FunctionReferenceAction;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t2.i0_2;

import androidx.compose.ui.Modifier;

import z0.r_2;

public final class DeleteDialog implements Function2 {
    public final int kind;
    public final ChatListViewModel viewModel;

    public DeleteDialog(ChatListViewModel chatListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When (changed & 3) == 2, for example changed 2, nothing is recomposed and
                // skipToGroupEnd keeps what was drawn before.
                if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean invalid = $composer.changed(this.viewModel);
                    Object value = $composer.rememberedValue();
                    // The reference is rebuilt only for a different view model instance or on
                    // first composition, when the remembered slot holds the d1.l_2.a marker.
                    if (invalid || value == d1.l_2.a) {
                        FunctionReferenceAction reference = new FunctionReferenceAction(0, this.viewModel, ChatListViewModel.class, "onDeleteConfirmed", "onDeleteConfirmed()V", 0, 13);
                        $composer.updateRememberedValue(reference);
                        value = reference;
                    }
                    Function0 deleteAction = (Function0) value;
                    // Only the confirm action gets a test tag; the cancel call passes null for
                    // this modifier slot.
                    Modifier modifier = i0_2.s(u1.n_2.a, "chat-delete-confirm");
                    r_2.n(deleteAction, modifier, false, null, null, null, ChatScreensKt.deleteDialogLambda, $composer, 805306416, 508);
                    break;
                } else {
                    $composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer $composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ($composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    boolean invalid2 = $composer2.changed(this.viewModel);
                    Object value2 = $composer2.rememberedValue();
                    if (invalid2 || value2 == d1.l_2.a) {
                        // This mirrors the confirm branch, but the reference points to
                        // onDeleteCancelled, which clears the pending chat id and keeps the open
                        // chat.
                        FunctionReferenceAction reference2 = new FunctionReferenceAction(0, this.viewModel, ChatListViewModel.class, "onDeleteCancelled", "onDeleteCancelled()V", 0, 14);
                        $composer2.updateRememberedValue(reference2);
                        value2 = reference2;
                    }
                    Function0 cancelAction = (Function0) value2;
                    r_2.n(cancelAction, null, false, null, null, null, ChatScreensKt.chatRowLambda, $composer2, 805306368, 510);
                    break;
                } else {
                    $composer2.skipToGroupEnd();
                    break;
                }
        }
        return ba.z_2.a;
    }
}
