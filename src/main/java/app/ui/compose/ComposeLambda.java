/*
 * Holds up to four captured values plus a case number, and renders one of nine composable bodies
 * when invoked with a composer and an Integer of change flags. The constructors only store values
 * into the slots first to fourth, in a layout that depends on the case. invoke switches on
 * caseIndex and casts each slot to the type that case expects. Cases 1, 7 and the default build
 * their layout inline on the composer; the other cases call a named composable. A slot holding the
 * wrong type for its case throws ClassCastException when invoke runs.
 */
package app.ui.compose;

import app.compose.ComposeSwitchLambda;

import app.compose.p1_2;
import app.compose.v1_2;
import app.compose.x0;

import ba.z_2;

import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.r_2;

import app.ui.support.ViewHelpers;

import app.chat2.ChatDrawerState;
import app.chat2.PermissionDeniedScreen;

import app.recording3.DocumentRowItem;
import app.recording3.FolderRowItem;
import app.recording3.RecordingRowItem;
import app.recording3.LibraryCallbacks;
import app.recording3.LibrarySelection;
import app.recording3.LibraryComposablesKt;

import app.document2.LoadedState;
import app.document2.RecordingDetailCallbacks;

import app.encryption.ScreenLambda;
import app.encryption.StateSetterLambda;

import app.library.detail.DetailSummaryKt;

import app.note.ui.NoteScreens;

import layout.text.StateValueLambda;

import n1.j;
import n1.k_2;

import oa.p;

import p0.c_2;

import q2.q0_2;
import q2.x_2;

import s2.e_2;
import s2.f_2;
import s2.g_2;

import t2.i0_2;

import u1.a_2;
import u1.b_2;
import u1.h_2;
import u1.n_2;
import u1.q_2;

import z0.d0_2;
import z0.i6_2;

public final class ComposeLambda implements p {
    /**
     * Selects the branch of invoke. Values 0 to 7 pick their own case; 8 and every other value
     * fall to the default row body.
     */
    public final int caseIndex;
    /**
     * The slots are untyped and each case decides what they hold, so a constructor's parameter
     * order does not always match the slot order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Error-card constructor. caseIndex is always set to 0 whatever the last argument is; detail
     * goes into third and message into second, which matches how case 0 reads them back.
     */
    public ComposeLambda(String title, oa.a_2 detail, String message, q_2 modifier, int caseIndex) {
        this.caseIndex = 0;
        this.first = title;
        this.third = detail;
        this.second = message;
        this.fourth = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects which composable body this instance renders
        switch (caseIndex) {
            // Here changedArg is only cast and null-checked. ErrorCard receives r_2.B(3073)
            // instead of anything derived from the caller's bits.
            case 0: {
                String title = (String) this.first;
                oa.a_2 detail = (oa.a_2) this.third;
                String message = (String) this.second;
                q_2 modifier = (q_2) this.fourth;
                k0_2 composer = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                q_2 modifier2 = modifier;
                oa.a_2 detail2 = detail;
                String message2 = message;
                ViewHelpers.ErrorCard(title, detail2, message2, modifier2, composer, r_2.B(3073));
                return z_2.a;
            }
            case 1: {
                q_2 modifier3 = (q_2) this.fourth;
                h1_2 adState = (h1_2) this.first;
                n1.f_2 content = (n1.f_2) this.second;
                c_2 TouchModeMask = (c_2) this.third;
                k0_2 composer2 = (k0_2) composerArg;
                int changed = (Integer) changedArg;
                // The body runs only when composer2.R returns true. R is given the low bit of
                // changed and whether the two low bits differ from 2: changed 2 gives R(0, false),
                // and changed 3 gives R(1, true). On false, only composer2.U runs.
                if (composer2.R(changed & 1, (changed & 3) != 2)) {
                    Object it = composer2.M();
                    d1.e_2 before = d1.l_2.a;
                    // If M returns the d1.l_2.a object, a new StateSetterLambda over adState is
                    // built and passed to j0; otherwise whatever M returned is used as the lambda.
                    if (it == before) {
                        it = new StateSetterLambda(adState, 7);
                        composer2.j0(it);
                    }
                    // The lambda is folded into the incoming modifier here, so the modifier passed
                    // to a_2.c below already carries it.
                    modifier3 = x_2.l(modifier3, (oa.l_2) it);
                    q0_2 ToolbarTextButton = b0.q_2.d(b_2.l, true);
                    int OpenDocument = Long.hashCode(composer2.T);
                    j AudioTrackThread = composer2.l();
                    q_2 modifier4 = a_2.c(composer2, modifier3);
                    g_2.k.getClass();
                    e_2 finish = f_2.b;
                    // This d0 pairs with the q(true) after the content. Between them, composer2.S
                    // chooses k(finish) or m0, and then the five r_2 calls store
                    // ToolbarTextButton, the value from l(), the hash of composer2.T and modifier4
                    // under the f_2 fields.
                    composer2.d0();
                    if (composer2.S) {
                        composer2.k(finish);
                    } else {
                        composer2.m0();
                    }
                    r_2.z(composer2, ToolbarTextButton, f_2.f);
                    r_2.z(composer2, AudioTrackThread, f_2.e);
                    r_2.z(composer2, OpenDocument, f_2.g);
                    r_2.v(composer2, f_2.h);
                    r_2.z(composer2, modifier4, f_2.d);
                    // content is invoked with flags 0. A second lambda, a StateValueLambda over
                    // adState, is then fetched or built in the same M/j0 way and passed to
                    // TouchModeMask.b before the closing q(true).
                    content.invoke(composer2, 0);
                    Object it2 = composer2.M();
                    if (it2 == before) {
                        it2 = new StateValueLambda(adState, 9);
                        composer2.j0(it2);
                    }
                    TouchModeMask.b((oa.a_2) it2, composer2, 6);
                    composer2.q(true);
                    return z_2.a;
                }
                composer2.U();
                return z_2.a;
            }
            case 2: {
                ChatDrawerState drawerState = (ChatDrawerState) this.first;
                oa.a_2 onOpenSettings = (oa.a_2) this.third;
                oa.a_2 onShowSnackbar = (oa.a_2) this.second;
                oa.a_2 onOpenAudioTest = (oa.a_2) this.fourth;
                k0_2 composer3 = (k0_2) composerArg;
                int changed2 = (Integer) changedArg;
                if (composer3.R(changed2 & 1, (changed2 & 3) != 2)) {
                    // Passes three composer-wrapped lambdas to z0.q_2.b, each with its own fixed
                    // int in k_2.d. They are a ComposeSwitchLambda over drawerState with case 22,
                    // a ScreenLambda over onOpenSettings with case 5, and a PermissionDeniedScreen
                    // over onShowSnackbar and onOpenAudioTest.
                    z0.q_2.b(k_2.d(-552485737, new ComposeSwitchLambda(drawerState, 22), composer3), null, k_2.d(-1216478055, new ScreenLambda(onOpenSettings, 5), composer3), k_2.d(-1381497790, new PermissionDeniedScreen(onShowSnackbar, onOpenAudioTest, 0), composer3), 0.0f, null, null, composer3, 3462, 242);
                    return z_2.a;
                }
                composer3.U();
                return z_2.a;
            }
            case 3: {
                q_2 modifier5 = (q_2) this.fourth;
                DocumentRowItem DesktopSettingsRow = (DocumentRowItem) this.first;
                LibraryCallbacks ScheduleRow = (LibraryCallbacks) this.second;
                LibrarySelection TranscriptSettingRow = (LibrarySelection) this.third;
                k0_2 composer4 = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                q_2 modifier6 = modifier5;
                LibraryCallbacks ScheduleRow2 = ScheduleRow;
                LibrarySelection TranscriptSettingRow2 = TranscriptSettingRow;
                q_2 modifier7 = modifier6;
                // As the last argument, cases 3 and 5 pass r_2.B(3593) and cases 4 and 6 pass
                // r_2.B(1); none of these is derived from changedArg.
                LibraryComposablesKt.DocumentRow(DesktopSettingsRow, ScheduleRow2, TranscriptSettingRow2, modifier7, composer4, r_2.B(3593));
                return z_2.a;
            }
            case 4: {
                FolderRowItem folderItem = (FolderRowItem) this.first;
                oa.l_2 onFolderClick = (oa.l_2) this.second;
                oa.l_2 onFolderLongClick = (oa.l_2) this.third;
                q_2 modifier8 = (q_2) this.fourth;
                k0_2 composer5 = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                q_2 modifier9 = modifier8;
                oa.l_2 onFolderClick2 = onFolderClick;
                oa.l_2 onFolderLongClick2 = onFolderLongClick;
                LibraryComposablesKt.FolderRow(folderItem, onFolderClick2, onFolderLongClick2, modifier9, composer5, r_2.B(1));
                return z_2.a;
            }
            case 5: {
                RecordingRowItem ScheduleRow3 = (RecordingRowItem) this.first;
                LibraryCallbacks DesktopSettingsRow2 = (LibraryCallbacks) this.second;
                LibrarySelection TranscriptSettingRow3 = (LibrarySelection) this.third;
                q_2 modifier10 = (q_2) this.fourth;
                k0_2 composer6 = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                q_2 modifier11 = modifier10;
                LibrarySelection TranscriptSettingRow4 = TranscriptSettingRow3;
                LibraryComposablesKt.RecordingRow(ScheduleRow3, DesktopSettingsRow2, TranscriptSettingRow4, modifier11, composer6, r_2.B(3593));
                return z_2.a;
            }
            case 6: {
                // folderId and noteId are boxed Longs. A null slot casts to null and is passed to
                // NoteEditorRoute unchanged.
                Long folderId = (Long) this.first;
                Long noteId = (Long) this.second;
                oa.a_2 onBack = (oa.a_2) this.third;
                oa.l_2 onSaved = (oa.l_2) this.fourth;
                k0_2 composer7 = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                Long l = noteId;
                oa.a_2 onBack2 = onBack;
                oa.l_2 onSaved2 = onSaved;
                NoteScreens.NoteEditorRoute(folderId, l, onBack2, onSaved2, composer7, r_2.B(1));
                return z_2.a;
            }
            case 7: {
                n1.f_2 content2 = (n1.f_2) this.first;
                LoadedState state = (LoadedState) this.second;
                RecordingDetailCallbacks callbacks = (RecordingDetailCallbacks) this.third;
                oa.l_2 onRetrySummary = (oa.l_2) this.fourth;
                k0_2 composer8 = (k0_2) composerArg;
                int changed3 = (Integer) changedArg;
                // Uses the same skip test as case 1, and calls U when R returns false.
                if (composer8.R(changed3 & 1, (changed3 & 3) != 2)) {
                    // Builds the node in the same sequence as case 1, but the layout value comes
                    // from b0.y_2.a and the modifier starts from the bare n_2.a. content2 is
                    // invoked with flags 6.
                    b0.z_2 TranscriptSearchBox = b0.y_2.a(b0.l_2.c, b_2.x, composer8, 0);
                    int UpdatePlaceholder = Long.hashCode(composer8.T);
                    j UpdatePlaceholderParallel = composer8.l();
                    n_2 Button2 = n_2.a;
                    q_2 modifier12 = a_2.c(composer8, Button2);
                    g_2.k.getClass();
                    e_2 finish2 = f_2.b;
                    composer8.d0();
                    if (composer8.S) {
                        composer8.k(finish2);
                    } else {
                        composer8.m0();
                    }
                    r_2.z(composer8, TranscriptSearchBox, f_2.f);
                    r_2.z(composer8, UpdatePlaceholderParallel, f_2.e);
                    r_2.z(composer8, UpdatePlaceholder, f_2.g);
                    r_2.v(composer8, f_2.h);
                    r_2.z(composer8, modifier12, f_2.d);
                    content2.invoke(composer8, 6);
                    b0.f_2.e(composer8, v1_2.c(Button2, 16));
                    // Both branches call a0 with a distinct int and then q(false), so the a0/q
                    // pairing is the same whether or not the summary has items. With an empty
                    // list, nothing is placed between the two calls.
                    if (state.summary.items.isEmpty()) {
                        composer8.a0(-1408576290);
                        composer8.q(false);
                    } else {
                        composer8.a0(-1408866512);
                        DetailSummaryKt.DocumentCard(state.summary, callbacks.summary, onRetrySummary, null, composer8, 8);
                        composer8.q(false);
                    }
                    // Pairs with the d0 above and runs after the inner q(false).
                    composer8.q(true);
                } else {
                    composer8.U();
                }
                return z_2.a;
            }
            // Reached for caseIndex 8 and for any value outside 0 to 7. The second slot is read as
            // a String even though its local is named modifier13; i0_2.s turns it into the
            // button's modifier below.
            default: {
                String text = (String) this.first;
                oa.a_2 onClick = (oa.a_2) this.third;
                String modifier13 = (String) this.second;
                String label = (String) this.fourth;
                k0_2 composer9 = (k0_2) composerArg;
                int changed4 = (Integer) changedArg;
                if (composer9.R(changed4 & 1, (changed4 & 3) != 2)) {
                    n_2 Row = n_2.a;
                    q_2 modifier14 = v1_2.b(Row, 1.0f);
                    q_2 modifier15 = b0.f_2.v(modifier14, 14, 12, 4, 12);
                    h_2 alignmentVertical = b_2.v;
                    b0.r1 RowPlacement = p1_2.a(b0.l_2.f, alignmentVertical, composer9, 54);
                    int testTag = Long.hashCode(composer9.T);
                    j startInternal = composer9.l();
                    q_2 modifier16 = a_2.c(composer9, modifier15);
                    g_2.k.getClass();
                    e_2 CallbackImpl = f_2.b;
                    composer9.d0();
                    if (composer9.S) {
                        composer9.k(CallbackImpl);
                    } else {
                        composer9.m0();
                    }
                    r_2.z(composer9, RowPlacement, f_2.f);
                    r_2.z(composer9, startInternal, f_2.e);
                    r_2.z(composer9, testTag, f_2.g);
                    r_2.v(composer9, f_2.h);
                    r_2.z(composer9, modifier16, f_2.d);
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero");
                    }
                    x0 weight2 = new x0(1.0f, true);
                    long font = yb.l_2.f0(13);
                    long lineHeight = yb.l_2.k0(18.199999f, 4294967296L);
                    // The text colour is field q of the c0_2 that composer9.j returns for d0_2.a.
                    // The font size is l_2.f0(13), and the line height comes from l_2.k0 with
                    // 18.199999f.
                    z0.c0_2 AppColors = (z0.c0_2) composer9.j(d0_2.a);
                    i6_2.b(text, weight2, AppColors.q, font, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer9, 24576, 48, 260072);
                    q_2 modifier17 = i0_2.s(Row, modifier13);
                    // The button content is TextLambda(label, 9). Because 9 is outside
                    // TextLambda's numbered cases, label is drawn by its default branch at
                    // l_2.f0(13) in colour field a.
                    z0.r_2.n(onClick, modifier17, false, null, null, null, k_2.d(9104157, new TextLambda(label, 9), composer9), composer9, 805306368, 508);
                    // Closes the sequence opened by d0 in this branch.
                    composer9.q(true);
                    return z_2.a;
                }
                composer9.U();
                return z_2.a;
            }
        }
    }

    /**
     * General constructor. The oa.a_2 argument always goes into third, the slot where cases 0, 2
     * and the default read their oa.a_2 value; the parameter named third goes into fourth.
     */
    public ComposeLambda(Object first, oa.a_2 button, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.third = button;
        this.second = second;
        this.fourth = third;
    }

    /**
     * Stores the four values in slot order. The int before caseIndex is never read.
     */
    public ComposeLambda(Object first, Object second, Object third, Object fourth, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes caseIndex to 7, with slots in the order case 7 reads them.
     */
    public ComposeLambda(n1.f_2 content, LoadedState state, RecordingDetailCallbacks callbacks, oa.l_2 onRetrySummary) {
        this.caseIndex = 7;
        this.first = content;
        this.second = state;
        this.third = callbacks;
        this.fourth = onRetrySummary;
    }

    /**
     * Fixes caseIndex to 1. editorLauncher becomes the modifier that case 1 reads from fourth, and
     * errorState becomes the adState it reads from first.
     */
    public ComposeLambda(q_2 editorLauncher, h1_2 errorState, n1.f_2 content, c_2 transcriptSearchBox) {
        this.caseIndex = 1;
        this.fourth = editorLauncher;
        this.first = errorState;
        this.second = content;
        this.third = transcriptSearchBox;
    }
}
