/*
 * Wraps twelve different calls behind one two-argument invoke, so each can be run later with
 * arguments captured up front. A constructor stores up to four objects, a changed int and a kind.
 * invoke casts the composer argument, chooses a branch by kind, casts the four slots to that
 * branch's parameter types and passes them on. Each kind must be paired with objects of the types
 * its branch casts to, because a mismatch only appears as a ClassCastException inside invoke.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.library.detail.DetailSummaryKt;
import app.library.detail.PlayerBarKt;
import app.document2.PlaybackState;
import app.document2.SummaryCallbacks;
import app.document2.SummaryTabState;
import flow.FlowFactory;
import app.ui3.ComposeHelpers;
import note.NoteDetail;
import app.note.ui.NoteScreens;
import app.recording3.LibraryComposablesKt;
import app.recording3.LibraryItemSheet;
import app.settings2.SettingsActions;
import app.settings2.SettingsComposables;
import app.settings2.SettingsState;
import updateui.UpdateScreenKt;
import updateui.UpdateUiState;

import z0.g4;
import z0.r2_2;
import z0.s6_2;
import z0.x6_2;
import z0.z4_2;

// Restarts the composable selected by kind with the captured arguments.
public final class ComposeLambdaWrapper implements oa.p {
    /**
     * Chooses the branch in invoke: 0 through 10 each have a case, and any other value runs
     * SettingsScreen in the default branch.
     */
    public final int kind;
    public final int changed;
    /**
     * The four slots are untyped and their meaning depends on kind; some constructors fill them in
     * a different order than their parameter list, so read the matching case to see which slot
     * holds what.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor: the caller picks kind and must supply objects that match the casts in
     * that kind's branch.
     */
    public ComposeLambdaWrapper(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind 9. Parameters arrive as first, third, fourth, second, and case 9 passes them on
     * in that same order, so slot names do not match call positions.
     */
    public ComposeLambdaWrapper(oa.a_2 first, u1.q_2 third, s3.w_2 fourth, n1.f_2 second, int changed) {
        this.kind = 9;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 3, in which second is the object whose k method is called with the other three
     * slots.
     */
    public ComposeLambdaWrapper(n1.f_2 second, Object first, Object third, Object fourth, int changed) {
        this.kind = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind 0. Parameters arrive as first, second, fourth, third, and case 0 passes them to
     * PopupContent in that order.
     */
    public ComposeLambdaWrapper(s3.d0_2 first, n1.f_2 second, s6_2 fourth, n1.f_2 third, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.kind) {
            case 0:
                // Most branches follow this pattern: set the lowest bit of changed, pass it
                // through d1.r_2.B, and give the result as the last argument.
                int updateChangedFlags = d1.r_2.B(this.changed | 1);
                PopupLayout.PopupContent((s3.d0_2) this.first, (n1.f_2) this.second, (s6_2) this.fourth, (n1.f_2) this.third, (d1.k0_2) composerArg, updateChangedFlags);
                // Every branch returns the same ba.z_2.a value, so the result never depends on
                // kind.
                return ba.z_2.a;
            case 1:
                int updateChangedFlags2 = d1.r_2.B(this.changed | 1);
                UpdateScreenKt.UpdateDialog((UpdateUiState) this.first, (oa.a_2) this.second, (oa.a_2) this.third, (oa.a_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags2);
                return ba.z_2.a;
            case 2:
                int updateChangedFlags3 = d1.r_2.B(this.changed | 1);
                FlowFactory.collectFlow((Boolean) this.first, this.second, (androidx.lifecycle.w_2) this.third, (oa.l_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags3);
                return ba.z_2.a;
            // Calls k on the captured second object, with first, third and fourth as its
            // arguments.
            case 3:
                ((n1.f_2) this.second).k(this.first, this.third, this.fourth, (d1.k0_2) composerArg, d1.r_2.B(this.changed) | 1);
                return ba.z_2.a;
            case 4:
                int updateChangedFlags4 = d1.r_2.B(this.changed | 1);
                LibraryComposablesKt.ItemSheet((LibraryItemSheet) this.first, (oa.a_2) this.second, (oa.a_2) this.third, (oa.a_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags4);
                return ba.z_2.a;
            case 5:
                int updateChangedFlags5 = d1.r_2.B(this.changed | 1);
                ComposeHelpers.recordEntryKeys((ArrayList) this.first, (List) this.second, (Set) this.third, (Set) this.fourth, (d1.k0_2) composerArg, updateChangedFlags5);
                return ba.z_2.a;
            case 6:
                int updateChangedFlags6 = d1.r_2.B(this.changed | 1);
                NoteScreens.NoteDetailContent((NoteDetail) this.first, (oa.a_2) this.second, (oa.a_2) this.third, (oa.a_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags6);
                return ba.z_2.a;
            // The unboxed value is discarded; the unboxing throws if flags is null or not an
            // Integer, before PlayerControls runs.
            case 7:
                ((Integer) flags).intValue();
                PlayerBarKt.PlayerControls((PlaybackState) this.first, (oa.a_2) this.second, (oa.l_2) this.third, (oa.a_2) this.fourth, (d1.k0_2) composerArg, d1.r_2.B(this.changed | 1));
                return ba.z_2.a;
            case 8:
                int updateChangedFlags7 = d1.r_2.B(this.changed | 1);
                DetailSummaryKt.DocumentCard((SummaryTabState) this.first, (SummaryCallbacks) this.second, (oa.l_2) this.third, (u1.q_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags7);
                return ba.z_2.a;
            case 9:
                int updateChangedFlags8 = d1.r_2.B(this.changed | 1);
                z0.i_2.d((oa.a_2) this.first, (u1.q_2) this.third, (s3.w_2) this.fourth, (n1.f_2) this.second, (d1.k0_2) composerArg, updateChangedFlags8);
                return ba.z_2.a;
            case 10:
                int updateChangedFlags9 = d1.r_2.B(this.changed | 1);
                z0.p1_2.a((z0.c0_2) this.first, (r2_2) this.second, (g4) this.third, (x6_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags9);
                return ba.z_2.a;
            // getClass on the cast flags throws on null, and the cast throws on a non-Integer.
            default:
                ((Integer) flags).getClass();
                int updateChangedFlags10 = d1.r_2.B(this.changed | 1);
                SettingsComposables.SettingsScreen((SettingsState) this.first, (z4_2) this.second, (SettingsActions) this.third, (u1.q_2) this.fourth, (d1.k0_2) composerArg, updateChangedFlags10);
                return ba.z_2.a;
        }
    }
}
