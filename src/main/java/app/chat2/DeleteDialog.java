package app.chat2;

import app.encryption.FunctionReferenceAction;

import app.ui2.k0_2;

import oa.a_2;
import oa.p;

import t2.i0_2;

import u1.q_2;

import z0.r_2;

public final class DeleteDialog implements p {
    public final int kind;
    public final ChatListViewModel viewModel;

    public DeleteDialog(ChatListViewModel chatListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 builds the confirm element; any other kind builds the cancel element. Each is
        // wired to its matching view-model method.
        switch (this.kind) {
            case 0:
                k0_2 $composer = (k0_2) obj;
                int changed = ((Number) obj2).intValue();
                // Skipped via U when R rejects the changed bits.
                if ($composer.R(changed & 1, (changed & 3) != 2)) {
                    // The method reference is recreated only when the view model changed or
                    // nothing was remembered yet. Later recompositions reuse the same instance.
                    boolean invalid = $composer.h(this.viewModel);
                    Object value = $composer.M();
                    if (invalid || value == d1.l_2.a) {
                        FunctionReferenceAction reference = new FunctionReferenceAction(0, this.viewModel, ChatListViewModel.class, "onDeleteConfirmed", "onDeleteConfirmed()V", 0, 13);
                        $composer.j0(reference);
                        value = reference;
                    }
                    a_2 deleteAction = (a_2) value;
                    q_2 modifier = i0_2.s(u1.n_2.a, "chat-delete-confirm");
                    r_2.n(deleteAction, modifier, false, null, null, null, ChatScreensKt.deleteDialogLambda, $composer, 805306416, 508);
                    break;
                } else {
                    $composer.U();
                    break;
                }
            default:
                k0_2 $composer2 = (k0_2) obj;
                int changed2 = ((Number) obj2).intValue();
                if ($composer2.R(changed2 & 1, (changed2 & 3) != 2)) {
                    boolean invalid2 = $composer2.h(this.viewModel);
                    Object value2 = $composer2.M();
                    if (invalid2 || value2 == d1.l_2.a) {
                        // Same caching as the confirm branch, but bound to onDeleteCancelled.
                        FunctionReferenceAction reference2 = new FunctionReferenceAction(0, this.viewModel, ChatListViewModel.class, "onDeleteCancelled", "onDeleteCancelled()V", 0, 14);
                        $composer2.j0(reference2);
                        value2 = reference2;
                    }
                    a_2 cancelAction = (a_2) value2;
                    // Unlike the confirm element, this one gets no modifier and no test tag.
                    r_2.n(cancelAction, null, false, null, null, null, ChatScreensKt.chatRowLambda, $composer2, 805306368, 510);
                    break;
                } else {
                    $composer2.U();
                    break;
                }
        }
        return ba.z_2.a;
    }
}
