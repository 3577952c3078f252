/*
 * One callable class that serves four composable calls, with the kind field choosing which one
 * runs. The constructors fill target, first, second and flag with the arguments each call needs.
 * invoke casts them back according to kind. The second constructor always sets kind 2 and the
 * third always sets kind 1. The first constructor takes kind from its caller, and it feeds kind 0
 * (ChatRow) or the default branch (CommonComposables.Content).
 */
package app.chat2;

import java.util.List;

import app.chat.ServerRecording;

import app.common.CommonComposables;

import app.document2.RecordingDetailScreenKt;
import app.document2.SpeakerRenameState;

import app.encryption.StateCallbackAction;

import app.library.detail.RecordingDetailContent;

import app.ui2.h1_2;
import app.ui2.k0_2;

import oa.a_2;
import oa.p;

import t2.i0_2;

import u1.n_2;
import u1.q_2;

import y7.e_2;

import z0.v3_2;

public final class ComposableLambda implements p {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * The changed argument is not stored, so the kind 0 and default branches build their mask from
     * the constant 1 instead.
     */
    public ComposableLambda(Object obj, boolean z, a_2 first, a_2 second, int changed, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flag = z;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 2 passes the recording, its chat summaries list, flag and the modifier to
     * RecordingDetailContent.DetailContent in that order.
     */
    public ComposableLambda(ServerRecording serverRecording, List list, boolean z, q_2 modifier, int changed) {
        this.kind = 2;
        this.target = serverRecording;
        this.first = list;
        this.flag = z;
        this.second = modifier;
    }

    /**
     * Kind 1 keeps the rename state, the save callback and the name state, and flag becomes the
     * third argument of z0.r_2.n.
     */
    public ComposableLambda(SpeakerRenameState renameState, oa.l_2 onSave, h1_2 nameState, boolean z) {
        this.kind = 1;
        this.target = renameState;
        this.first = onSave;
        this.second = nameState;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch's casts only hold for objects stored by the matching constructor. If kind
        // and the stored types disagree, a ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                ChatRowItem chatRowItem = (ChatRowItem) this.target;
                a_2 first = (a_2) this.first;
                a_2 second = (a_2) this.second;
                k0_2 composer2 = (k0_2) obj;
                int B2 = d1.r_2.B(1);
                ChatScreensKt.ChatRow(chatRowItem, this.flag, first, second, composer2, B2);
                break;
            case 1:
                SpeakerRenameState renameState = (SpeakerRenameState) this.target;
                oa.l_2 onSave = (oa.l_2) this.first;
                h1_2 nameState = (h1_2) this.second;
                k0_2 $composer = (k0_2) obj;
                int changed = ((Number) obj2).intValue();
                // This is the same skip test as DeleteDialog's shouldExecute. When (changed & 3)
                // equals 2, as with changed 6, the body is skipped and $composer.U() runs instead.
                if ($composer.R(changed & 1, (changed & 3) != 2)) {
                    boolean saving = renameState.saving;
                    n_2 modifier = n_2.a;
                    // While renameState.saving is true, an element tagged "speaker-rename-saving"
                    // is drawn in place of the "speaker-rename-save" one.
                    if (saving) {
                        $composer.a0(891296969);
                        v3_2.a(i0_2.s(b0.v1_2.i(b0.f_2.u(modifier, 16, 0.0f, 2), 22), "speaker-rename-saving"), 0L, 2, 0L, 0, 0.0f, $composer, 390, 58);
                        $composer.q(false);
                    } else {
                        $composer.a0(891701488);
                        q_2 modifier2 = i0_2.s(modifier, "speaker-rename-save");
                        // The StateCallbackAction is remembered. It is rebuilt only when onSave or
                        // nameState changed or nothing is stored yet (d1.l_2.a), so recompositions
                        // reuse the same instance.
                        boolean changed2 = $composer.f(onSave) | $composer.f(nameState);
                        Object value = $composer.M();
                        if (changed2 || value == d1.l_2.a) {
                            value = new StateCallbackAction(onSave, nameState, 3);
                            $composer.j0(value);
                        }
                        z0.r_2.n((a_2) value, modifier2, this.flag, null, null, null, RecordingDetailScreenKt.lambda10, $composer, 805306416, 504);
                        $composer.q(false);
                    }
                } else {
                    $composer.U();
                }
                break;
            case 2:
                ServerRecording serverRecording = (ServerRecording) this.target;
                List chatSummaries = (List) this.first;
                q_2 modifier3 = (q_2) this.second;
                k0_2 $composer2 = (k0_2) obj;
                int B3 = d1.r_2.B(1);
                RecordingDetailContent.DetailContent(serverRecording, chatSummaries, this.flag, modifier3, $composer2, B3);
                break;
            default:
                e_2 lock = (e_2) this.target;
                a_2 third = (a_2) this.first;
                a_2 fourth = (a_2) this.second;
                k0_2 composer3 = (k0_2) obj;
                int B4 = d1.r_2.B(1);
                CommonComposables.Content(lock, this.flag, third, fourth, composer3, B4);
                break;
        }
        // Every kind falls through to the same Unit return.
        return ba.z_2.a;
    }
}
