/*
 * Builds sheet content in one of two shapes, chosen by kind. Kind 0 emits the move sheet: a title
 * formatted with the item count, then a scrollable list of targets indented by depth, then either
 * a folder-name row with create and cancel actions, a new-folder button, or nothing. Any other
 * kind hands a cached SheetContentLambda and the given list state to o5.b_2.a. The constructor
 * that runs decides kind and which object lands in which field, and b casts them back. Cached
 * actions are rebuilt only when a change check is true or the value from composer.M() equals
 * d1.l_2.a.
 */
package app.chat.state;

import app.ui.TaggedActionRunner;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;
import app.compose.x0;
import app.compose.y_2;
import app.compose.z_2;

import layout.text.a0_2;

import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.x2_2;

import app.recorder.tasks.SheetContentLambda;

import java.util.Iterator;

import ru.valvitro.recorder.R;

import app.recording3.LibraryCallbacks;
import app.recording3.LibrarySelection;
import app.recording3.LoadedState;

import t2.i0_2;

import app.encryption.StateSetterLambda;
import app.encryption.StateCallbackAction;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.k3_2;
import z0.l1_2;

/**
 * Every field is set once by a constructor. The two constructors store different types in the same
 * fields, so the casts in each branch of b must match the constructor that set kind.
 */
public final class LibrarySheetContent implements oa.q_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object model;
    public final /* synthetic */ Object onClose;
    public final /* synthetic */ Object onConfirm;
    public final /* synthetic */ Object onSelect;
    public final /* synthetic */ boolean showCreate;
    public final /* synthetic */ Object onNameChange;

    /**
     * Kind 1 constructor for the list: model holds the list state, onClose the loaded state,
     * onConfirm the callbacks, onSelect the selection and onNameChange the item modifier.
     */
    public /* synthetic */ LibrarySheetContent(a0_2 listState, LoadedState loadedState, LibraryCallbacks callbacks,
                                       LibrarySelection selection, boolean showCreateFolder, u1.q_2 itemModifier) {
        this.kind = 1;
        this.model = listState;
        this.onClose = loadedState;
        this.onConfirm = callbacks;
        this.onSelect = selection;
        this.showCreate = showCreateFolder;
        this.onNameChange = itemModifier;
    }

    /**
     * Kind 0 constructor for the move sheet. The argument order differs from the field order:
     * onClose gets onNewFolder, and onConfirm gets onCancelFolder.
     */
    public /* synthetic */ LibrarySheetContent(MoveSheet sheet, boolean showCreateFolder, oa.a_2 onNewFolder, oa.l_2 onSelectTarget,
                                        oa.l_2 onCreateFolder, oa.a_2 onCancelFolder) {
        this.kind = 0;
        this.model = sheet;
        this.showCreate = showCreateFolder;
        this.onClose = onNewFolder;
        this.onSelect = onSelectTarget;
        this.onNameChange = onCreateFolder;
        this.onConfirm = onCancelFolder;
    }

    @Override
    public final Object b(Object scope, Object composerArg, Object changedArg) {
        // Only 0 is tested explicitly; kind 1, and any other value, falls to the default list
        // branch.
        switch (this.kind) {
            case 0: {
                MoveSheet sheet = (MoveSheet) this.model;
                oa.a_2 onNewFolder = (oa.a_2) this.onClose;
                oa.l_2 onSelectTarget = (oa.l_2) this.onSelect;
                oa.l_2 onCreateFolder = (oa.l_2) this.onNameChange;
                oa.a_2 onCancelFolder = (oa.a_2) this.onConfirm;
                b0.a0_2 columnScope = (b0.a0_2) scope;
                k0_2 composer = (k0_2) composerArg;
                int changed = (Integer) changedArg;
                u1.h_2 rowAlignment = u1.b_2.v;
                // getClass throws NullPointerException on a null scope before anything is emitted.
                columnScope.getClass();
                // The body runs only when R returns true, given bit 0 of changed and whether
                // changed & 17 differs from 16. For example, changed = 16 passes false and changed
                // = 17 passes true. Otherwise U is called instead.
                if (composer.R(changed & 1, (changed & 17) != 16)) {
                    // Height cap for the target list, set to 60% of the current screenHeightDp.
                    // For example, an 800 dp screen gives 480 dp.
                    float listMaxHeightDp = ((Configuration) composer.j(AndroidCompositionLocals_androidKt.a)).screenHeightDp * 0.6f;
                    u1.n_2 baseModifier = u1.n_2.a;
                    u1.q_2 m2 = v1_2.b(baseModifier, 1.0f);
                    // Shared inset of 24 used by the column modifier, the title, each target row
                    // and the folder row; target rows add depth * 16 to it.
                    float f = 24;
                    u1.q_2 columnModifier = b0.f_2.w(m2, 0.0f, 0.0f, 0.0f, f, 7);
                    b0.g_2 columnArrangement = b0.l_2.c;
                    u1.g_2 startAlignment = u1.b_2.x;
                    z_2 columnPlacement = y_2.a(columnArrangement, startAlignment, composer, 0);

                    // Node setup sequence. The S check chooses k(factory) or m0; then placement,
                    // locals, key hash, f_2.h and modifier are set in that order. The same
                    // sequence repeats for each nested block below, and each block is closed by a
                    // q(true).
                    int compositeKeyHash = Long.hashCode(composer.T);
                    n1.j localsCurrent = composer.l();
                    u1.q_2 modifier = u1.a_2.c(composer, columnModifier);

                    s2.g_2.k.getClass();
                    s2.e_2 factory = s2.f_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    d1.r_2.z(composer, columnPlacement, s2.f_2.f);
                    d1.r_2.z(composer, localsCurrent, s2.f_2.e);
                    d1.r_2.z(composer, (Object) compositeKeyHash, s2.f_2.g);
                    d1.r_2.v(composer, s2.f_2.h);
                    d1.r_2.z(composer, modifier, s2.f_2.d);
                    int itemCount = sheet.itemCount;
                    boolean isBusy = sheet.busy;
                    // Title: the move-sheet title resource formatted with sheet.itemCount, colored
                    // from the q field of the c0_2 value.
                    i6_2.b(qb.m_2.r(R.string.library_move_sheet_title, new Object[]{itemCount}, composer),
                            b0.f_2.t(baseModifier, f, 8), ((c0_2) composer.j(d0_2.a)).q,
                            yb.l_2.f0(15), null, h3.k_2.p, null, 0L, null, null,
                            yb.l_2.k0(18.75f, 4294967296L), 0, false, 0, 0, null,
                            composer, 1597488, 48, 260008);

                    // Inner column for the targets. It takes listMaxHeightDp and is wrapped by
                    // v.m_2.t.
                    u1.q_2 scrollableModifier = v.m_2.t(v1_2.d(baseModifier, 0.0f, listMaxHeightDp, 1), v.m_2.q(composer));
                    z_2 scrollPlacement = y_2.a(columnArrangement, startAlignment, composer, 0);

                    int scrollChanged = Long.hashCode(composer.T);
                    n1.j scrollLocals = composer.l();
                    u1.q_2 resolvedScroll = u1.a_2.c(composer, scrollableModifier);

                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    d1.r_2.z(composer, scrollPlacement, s2.f_2.f);
                    d1.r_2.z(composer, scrollLocals, s2.f_2.e);
                    // q5.d_2.s receives the same arguments the other blocks pass to their separate
                    // key-hash and f_2.h calls.
                    q5.d_2.s(scrollChanged, composer, s2.f_2.g, composer, s2.f_2.h);
                    d1.r_2.z(composer, resolvedScroll, s2.f_2.d);
                    // Read once before the loop and shown for any target whose name is empty.
                    String rootLabel = qb.m_2.q(R.string.library_move_root, composer);

                    // Group opened around the loop and closed by the q(false) right after it.
                    composer.a0(1791846211);
                    d1.e_2 remembered = d1.l_2.a;
                    Iterator targetIter = sheet.targets.iterator();

                    while (targetIter.hasNext()) {
                        MoveTarget target = (MoveTarget) targetIter.next();
                        String targetName = target.name;
                        boolean targetEnabled = target.enabled;
                        // An empty name falls back to the root label: "" shows rootLabel, while
                        // "Work" shows Work.
                        String label = targetName.length() == 0 ? rootLabel : targetName;

                        u1.q_2 targetModifier = v1_2.b(baseModifier, 1.0f);
                        // A busy sheet disables every row, even targets marked enabled. The icon
                        // and text color below still follow targetEnabled alone.
                        boolean enabled = targetEnabled && !isBusy;

                        // The click action is rebuilt when onSelectTarget or target is reported
                        // changed, or when the composer.M() value equals d1.l_2.a; otherwise the
                        // stored action is reused.
                        boolean selectChanged = composer.f(onSelectTarget) | composer.f(target);
                        Object cached = composer.M();
                        if (selectChanged || cached == remembered) {
                            cached = new TaggedActionRunner(21, onSelectTarget, target);
                            composer.j0(cached);
                        }

                        u1.q_2 targetClickableModifier = v.m_2.j(targetModifier, enabled, null, (oa.a_2) cached, 14);
                        // Indent each target by its depth in the folder tree
                        float depthPadding = target.depth * 16;
                        // Example: depth 2 gives 32 + 24 = 56 as the first argument, followed by
                        // 12, f and 12.
                        u1.q_2 targetPadded = b0.f_2.v(targetClickableModifier, depthPadding + f, 12, f, 12);

                        // The tag suffix is the target id, or "root" when the id is null, giving
                        // library-move-target-root.
                        Object tagValue = target.id;
                        if (tagValue == null) {
                            tagValue = "root";
                        }

                        u1.q_2 taggedModifier = i0_2.s(targetPadded, "library-move-target-" + tagValue);
                        // Row node for one target, built with the same setup sequence and closed
                        // by the q(true) at the end of the loop body.
                        r1 rowPlacement = p1_2.a(b0.l_2.a, rowAlignment, composer, 48);

                        int targetChanged = Long.hashCode(composer.T);
                        n1.j targetLocals = composer.l();
                        u1.q_2 resolvedTarget = u1.a_2.c(composer, taggedModifier);

                        s2.g_2.k.getClass();
                        s2.e_2 targetFactory = s2.f_2.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(targetFactory);
                        } else {
                            composer.m0();
                        }
                        d1.r_2.z(composer, rowPlacement, s2.f_2.f);
                        d1.r_2.z(composer, targetLocals, s2.f_2.e);
                        d1.r_2.z(composer, (Object) targetChanged, s2.f_2.g);
                        d1.r_2.v(composer, s2.f_2.h);
                        d1.r_2.z(composer, resolvedTarget, s2.f_2.d);

                        g2.f_2 selectedIcon;

                        // Enabled targets get the q9.c_2.w icon and disabled ones the qb.j.n icon;
                        // both are tinted with the s field of c0_2.
                        if (targetEnabled) {
                            selectedIcon = q9.c_2.w();
                        } else {
                            selectedIcon = qb.j.n();
                        }

                        x2_2 colorSchemeLocal = d0_2.a;
                        long iconColor = ((c0_2) composer.j(colorSchemeLocal)).s;
                        l1_2.b(selectedIcon, null, v1_2.i(baseModifier, 20), iconColor, composer, 432, 0);
                        b0.f_2.e(composer, v1_2.m(baseModifier, 12));
                        long titleSize = yb.l_2.f0(15);
                        long lineHeight = yb.l_2.k0(18.75f, 4294967296L);

                        long textColor;
                        // Enabled targets use the c0_2 field q and disabled ones use s. Each
                        // branch wraps its read in its own a0 and q(false) pair, each with a
                        // distinct key.
                        if (targetEnabled) {
                            composer.a0(1046685354);
                            textColor = ((c0_2) composer.j(colorSchemeLocal)).q;
                            composer.q(false);
                        } else {
                            composer.a0(1046789731);
                            textColor = ((c0_2) composer.j(colorSchemeLocal)).s;
                            composer.q(false);
                        }

                        i6_2.b(label, null, textColor, titleSize, null,
                                null, null, 0L, null, null, lineHeight, 2, false, 1, 0, null,
                                composer, 24576, 25008, 239594);
                        composer.q(true);
                    }

                    // Closes the loop group, then the scroll column node.
                    composer.q(false);
                    composer.q(true);

                    // Three outcomes. If create is offered and sheet.creatingFolder is set, a name
                    // field row with create and cancel actions is shown. If create is offered
                    // otherwise, the new-folder button is shown. If create is off, only an empty
                    // group is emitted.
                    boolean showCreate = this.showCreate;
                    if (showCreate && sheet.creatingFolder) {
                        composer.a0(404099291);
                        // The name state is made from "" only when composer.M() returns d1.l_2.a.
                        // It is not keyed to the sheet or the callbacks, so changes to them do not
                        // rebuild it.
                        Object nameCached = composer.M();
                        if (nameCached == remembered) {
                            nameCached = d1.r_2.t("");
                            composer.j0(nameCached);
                        }

                        h1_2 nameState = (h1_2) nameCached;
                        u1.q_2 folderModifier = b0.f_2.t(v1_2.b(baseModifier, 1.0f), f, 8);
                        r1 spacedPlacement = p1_2.a(b0.l_2.g(8), rowAlignment, composer, 54);

                        int spacedChanged = Long.hashCode(composer.T);
                        n1.j spacedLocals = composer.l();
                        u1.q_2 resolvedSpaced = u1.a_2.c(composer, folderModifier);

                        s2.g_2.k.getClass();
                        s2.e_2 spacedFactory = s2.f_2.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(spacedFactory);
                        } else {
                            composer.m0();
                        }
                        d1.r_2.z(composer, spacedPlacement, s2.f_2.f);
                        d1.r_2.z(composer, spacedLocals, s2.f_2.e);
                        d1.r_2.z(composer, (Object) spacedChanged, s2.f_2.g);
                        d1.r_2.v(composer, s2.f_2.h);
                        d1.r_2.z(composer, resolvedSpaced, s2.f_2.d);

                        String folderName = (String) nameState.getValue();
                        boolean textEnabled = !isBusy;
                        if (!(1.0F > 0.0)) {
                            c0.a_2.a("invalid weight; must be greater than zero");
                        }
                        u1.q_2 taggedName = i0_2.s(new x0(1.0f, true), "library-new-folder-name");

                        // The text-change callback wraps nameState and is created only on
                        // d1.l_2.a.
                        Object textCallback = composer.M();
                        if (textCallback == remembered) {
                            textCallback = new StateSetterLambda(nameState, 8);
                            composer.j0(textCallback);
                        }

                        k3_2.a(folderName, (oa.l_2) textCallback, taggedName, textEnabled, null, LibraryComponents.nameFieldLabel, false,
                                null, null, null, true, 0, 0,
                                null, null, composer, 1572912, 12582912, 8257456);
                        // Create is enabled only when the sheet is not busy and wa.f_2.a0 is false
                        // for the current name.
                        boolean createEnabled = !wa.f_2.a0((String) nameState.getValue()) && !isBusy;
                        u1.q_2 createModifier = i0_2.s(baseModifier, "library-new-folder-create");
                        boolean actionChanged = composer.f(onCreateFolder);

                        // Rebuilt when onCreateFolder is reported changed or on d1.l_2.a; it holds
                        // both onCreateFolder and nameState.
                        Object createCached = composer.M();
                        if (actionChanged || createCached == remembered) {
                            createCached = new StateCallbackAction(onCreateFolder, nameState, 1);
                            composer.j0(createCached);
                        }

                        oa.a_2 createAction = (oa.a_2) createCached;
                        z0.r_2.n(createAction, createModifier, createEnabled, null, null, null, LibraryComponents.createButtonContent, composer, 805306416, 504);

                        // Cancel takes onCancelFolder directly with no cached wrapper, and is
                        // disabled while busy.
                        z0.r_2.n(onCancelFolder, null, textEnabled, null, null, null, LibraryComponents.cancelButtonContent, composer, 805306368, 506);

                        // Closes the folder row node, then this branch's group.
                        composer.q(true);
                        composer.q(false);
                    } else if (showCreate) {
                        composer.a0(405435794);

                        // Tagged library-new-folder and disabled while the sheet is busy.
                        u1.q_2 newFolderButton = i0_2.s(b0.f_2.u(baseModifier, 16, 0.0f, 2), "library-new-folder");

                        boolean buttonEnabled = !isBusy;

                        z0.r_2.n(onNewFolder, newFolderButton, buttonEnabled, null, null, null,
                                LibraryComponents.newFolderButtonContent, composer, 805306416, 504);
                        composer.q(false);
                    } else {
                        composer.a0(405933065);
                        composer.q(false);
                    }
                    // Closes the outer column node.
                    composer.q(true);
                } else {
                    composer.U();
                }
            }
            break;
            default: {
                // List branch. The casts follow the kind 1 constructor, where onClose holds the
                // loaded state and onNameChange holds the item modifier.
                a0_2 listState = (a0_2) this.model;
                LoadedState loadedState = (LoadedState) this.onClose;
                LibraryCallbacks callbacks = (LibraryCallbacks) this.onConfirm;
                LibrarySelection selection = (LibrarySelection) this.onSelect;
                u1.q_2 itemModifier = (u1.q_2) this.onNameChange;
                b0.u_2 listScope = (b0.u_2) scope;
                k0_2 innerComposer = (k0_2) composerArg;
                int innerChanged = (Integer) changedArg;

                // Throws NullPointerException on a null scope.
                listScope.getClass();
                // Same gate as in the kind 0 branch.
                if (innerComposer.R(innerChanged & 1, (innerChanged & 17) != 16)) {
                    u1.q_2 listModifier = i0_2.s(v1_2.c, "library-list");
                    // The change check covers loadedState, callbacks, selection and
                    // showCreateFolder; listState and itemModifier are not part of it.
                    boolean callbacksChanged = innerComposer.h(loadedState) | innerComposer.f(callbacks) | innerComposer.h(selection);

                    boolean showCreateFolder = this.showCreate;
                    callbacksChanged = innerComposer.g(showCreateFolder) | callbacksChanged;
                    // The SheetContentLambda is kept across calls and rebuilt only when that check
                    // is true or the stored value equals d1.l_2.a.
                    Object cacheRef = innerComposer.M();
                    if (callbacksChanged || cacheRef == d1.l_2.a) {
                        SheetContentLambda lambda = new SheetContentLambda(loadedState, showCreateFolder, callbacks, selection, itemModifier);
                        innerComposer.j0(lambda);
                        cacheRef = lambda;
                    }

                    // Passes the list state, the cached lambda and the modifier tagged
                    // library-list to o5.b_2.a.
                    o5.b_2.a(6, 508, null, null, listState, innerComposer, (oa.l_2) cacheRef, null, listModifier, null, null, false);
                } else {
                    innerComposer.U();
                }
            }
            break;
        }

        // Every path, including the skipped one, returns ba.z_2.a.
        return ba.z_2.a;
    }
}
