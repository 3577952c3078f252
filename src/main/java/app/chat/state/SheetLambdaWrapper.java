/*
 * Holds one of four calls, chosen by kind: 0 calls LibraryComponents.moveSheet, 1 calls
 * LibraryComposablesKt.librarySheets, 2 calls z0.m_2.b, and any other value calls z0.r_2.n. Each
 * constructor sets kind and spreads its arguments over the shared Object fields in its own order;
 * invoke casts them back for that kind. Every branch passes the composer, then d1.r_2.B(bits | 1),
 * then changedBits.
 */
package app.chat.state;

import app.recording3.FolderAccessSheet;
import app.recording3.LibraryCallbacks;
import app.recording3.LibraryComposablesKt;
import app.recording3.LibraryItemSheet;
import app.recording3.LibrarySelection;
import app.recording3.UiEvent;

import app.compose.g1_2;

import b2.m0_2;

import ba.z_2;

import app.ui2.k0_2;

import z0.r1;

/**
 * Fields are reused across kinds, so a field's name says little about what it holds; the casts in
 * invoke give the real mapping.
 */
public final class SheetLambdaWrapper implements oa.p {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object model;
    public final /* synthetic */ Object onClick;
    public final /* synthetic */ Object content;
    public final /* synthetic */ Object callback;
    public final /* synthetic */ Object state;
    public final /* synthetic */ Object onChange;
    public final /* synthetic */ boolean enabledFlag;
    public final /* synthetic */ int bits;
    public final /* synthetic */ int changedBits;

    /**
     * Kind 3, for z0.r_2.n. The modifier goes to model, shape to content, colors to callback,
     * padding to state and content to onChange.
     */
    public SheetLambdaWrapper(oa.a_2 onClick, u1.q_2 modifier, boolean enabled, m0_2 shape,
                        z0.w_2 colors, g1_2 contentPadding, oa.q_2 content, int changed,
                        int defaults) {
        this.kind = 3;
        this.onClick = onClick;
        this.model = modifier;
        this.enabledFlag = enabled;
        this.content = shape;
        this.callback = colors;
        this.state = contentPadding;
        this.onChange = content;
        this.bits = changed;
        this.changedBits = defaults;
    }

    /**
     * Kind 0, for the move sheet. onSelectTarget is kept in state, onNewFolder in content,
     * onCancelFolder in callback and onCreateFolder in onChange; enabledFlag carries showCreate.
     */
    public SheetLambdaWrapper(MoveSheet sheet, oa.a_2 onDismiss, oa.l_2 onSelectTarget,
                        oa.a_2 onNewFolder, oa.a_2 onCancelFolder, oa.l_2 onCreateFolder,
                        boolean showCreate, int changed, int defaults) {
        this.kind = 0;
        this.model = sheet;
        this.onClick = onDismiss;
        this.state = onSelectTarget;
        this.content = onNewFolder;
        this.callback = onCancelFolder;
        this.onChange = onCreateFolder;
        this.enabledFlag = showCreate;
        this.bits = changed;
        this.changedBits = defaults;
    }

    /**
     * Kind 2, for z0.m_2.b. The n1.f_2 value goes to model, the modifier to content, icon to
     * callback, colors to state and padding to onChange.
     */
    public SheetLambdaWrapper(n1.f_2 text, oa.a_2 onClick, u1.q_2 modifier,
                        oa.p icon, boolean enabled, r1 colors, g1_2 contentPadding,
                        int changed, int defaults) {
        this.kind = 2;
        this.model = text;
        this.onClick = onClick;
        this.content = modifier;
        this.callback = icon;
        this.enabledFlag = enabled;
        this.state = colors;
        this.onChange = contentPadding;
        this.bits = changed;
        this.changedBits = defaults;
    }

    /**
     * Kind 1, for librarySheets. The event sits in onClick, the move sheet in model, and
     * enabledFlag carries expanded.
     */
    public SheetLambdaWrapper(UiEvent event, boolean expanded, LibraryCallbacks callbacks, LibraryItemSheet itemSheet,
                        FolderAccessSheet folderSheet, LibrarySelection selection, MoveSheet moveSheet,
                        int changed, int defaults) {
        this.kind = 1;
        this.onClick = event;
        this.enabledFlag = expanded;
        this.content = callbacks;
        this.callback = itemSheet;
        this.state = folderSheet;
        this.onChange = selection;
        this.model = moveSheet;
        this.bits = changed;
        this.changedBits = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 to 2 are matched explicitly; 3 and any other value reach the default z0.r_2.n
        // branch.
        switch (this.kind) {
            case 0: {
                MoveSheet sheet = (MoveSheet) this.model;

                oa.a_2 onDismiss = (oa.a_2) this.onClick;
                oa.l_2 onSelectTarget = (oa.l_2) this.state;
                oa.a_2 onNewFolder = (oa.a_2) this.content;
                oa.a_2 onCancelFolder = (oa.a_2) this.callback;
                oa.l_2 onCreateFolder = (oa.l_2) this.onChange;

                k0_2 composer = (k0_2) composerArg;
                ((Integer) changedArg).getClass();

                // Bit 0 is added to the stored bits in every branch, and changedArg is checked
                // only for being a non-null Integer.
                int force = d1.r_2.B(this.bits | 1);

                // The argument order matches the kind 0 constructor, ending with showCreate, the
                // composer and the two flag ints.
                LibraryComponents.moveSheet(sheet, onDismiss, onSelectTarget, onNewFolder, onCancelFolder, onCreateFolder, this.enabledFlag, composer, force, this.changedBits);
                break;
            }
            case 1: {
                UiEvent event = (UiEvent) this.onClick;

                LibraryCallbacks callbacks = (LibraryCallbacks) this.content;
                LibraryItemSheet itemSheet = (LibraryItemSheet) this.callback;
                FolderAccessSheet folderSheet = (FolderAccessSheet) this.state;
                LibrarySelection selection = (LibrarySelection) this.onChange;
                MoveSheet moveSheet = (MoveSheet) this.model;
                k0_2 composer = (k0_2) composerArg;

                ((Integer) changedArg).getClass();

                int force = d1.r_2.B(this.bits | 1);

                // The arguments return to librarySheets in the constructor's order, with expanded
                // second.
                LibraryComposablesKt.librarySheets(event, this.enabledFlag, callbacks, itemSheet, folderSheet, selection, moveSheet, composer, force, this.changedBits);
                break;
            }
            case 2: {
                n1.f_2 text = (n1.f_2) this.model;
                oa.a_2 onClick = (oa.a_2) this.onClick;
                u1.q_2 modifier = (u1.q_2) this.content;
                oa.p icon = (oa.p) this.callback;
                r1 colors = (r1) this.state;
                g1_2 contentPadding = (g1_2) this.onChange;
                k0_2 composer = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                int force = d1.r_2.B(this.bits | 1);
                // enabledFlag sits between icon and colors here, as it does in the constructor.
                z0.m_2.b(text, onClick, modifier, icon, this.enabledFlag, colors, contentPadding, composer, force, this.changedBits);
                break;
            }
            default: {
                oa.a_2 onClick = (oa.a_2) this.onClick;
                u1.q_2 modifier = (u1.q_2) this.model;
                m0_2 shape = (m0_2) this.content;
                z0.w_2 colors = (z0.w_2) this.callback;
                g1_2 contentPadding = (g1_2) this.state;
                oa.q_2 content = (oa.q_2) this.onChange;
                k0_2 composer = (k0_2) composerArg;

                ((Integer) changedArg).getClass();

                int force = d1.r_2.B(this.bits | 1);

                // enabledFlag comes third here, after onClick and the modifier.
                z0.r_2.n(onClick, modifier, this.enabledFlag, shape, colors, contentPadding, content, composer, force, this.changedBits);
                break;
            }
        }
        return z_2.a;
    }
}
