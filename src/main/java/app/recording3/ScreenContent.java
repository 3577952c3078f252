/*
 * Builds one of two composable bodies picked by kind, which the two constructors fix at 0 or 1.
 * Kind 0 draws a create-note and a create-folder button. Their click handlers are DismissAction
 * objects, cached in composer slots, that set permissionState to false before calling the matching
 * callback. Kind 1 draws a full permissions screen: a box holding a top column and a bottom
 * column. The top column has a headline, a lede and a microphone PermissionCard. The bottom column
 * has a primary button and a secondary row, both wired to onCreateFolder.
 */
package app.recording3;

import app.navigation.ResetAction;
import app.permission.ui.PermissionScreens;
import app.permission.ui.PermissionsKt;

import app.compose.v1_2;

import ru.valvitro.recorder.R;

import z0.i6_2;

public final class ScreenContent implements oa.q_2 {

    public final int kind;
    public final oa.a_2 onCreateNote;
    public final boolean enabled;
    public final oa.a_2 onCreateFolder;
    public final d1.h1_2 permissionState;

    /**
     * Sets kind 1, the permissions screen. permissionState must be a d1.o1_2 because that branch
     * casts it back.
     */
    public ScreenContent(oa.a_2 onCreateNote, d1.o1_2 permissionState, oa.a_2 onCreateFolder, boolean enabled) {
        this.kind = 1;
        this.onCreateNote = onCreateNote;
        this.permissionState = permissionState;
        this.onCreateFolder = onCreateFolder;
        this.enabled = enabled;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        // unit and empty are read once. empty is compared with composer.M results to decide
        // whether a cached callback must be created.
        ba.z_2 unit = ba.z_2.a;
        d1.e_2 empty = d1.l_2.a;
        d1.h1_2 permissionState = this.permissionState;
        switch (kind) {
            case 0:
                {
                    b0.a0_2 scope = (b0.a0_2) obj;
                    d1.k0_2 composer = (d1.k0_2) obj2;
                    int changedFlags = (Integer) obj3;
                    scope.getClass();
                    // The body runs only as composer.R decides from the low bit and from whether
                    // changedFlags & 0x11 differs from 16; otherwise composer.U is called instead.
                    if (composer.R(changedFlags & 1, (changedFlags & 0x11) != 16)) {
                        u1.n_2 modifier = u1.n_2.a;
                        u1.q_2 noteModifier = t2.i0_2.s(modifier, "library-create-note");
                        oa.a_2 onCreateNote = this.onCreateNote;
                        boolean noteChanged = composer.f(onCreateNote);
                        Object noteCallback = composer.M();
                        // A new DismissAction is built and stored with j0 when composer.f reports
                        // a changed onCreateNote or the slot is still empty. Otherwise the cached
                        // one is reused, so clicks keep hiding the same permissionState.
                        if (noteChanged || noteCallback == empty) {
                            noteCallback = new DismissAction(onCreateNote, permissionState, 0);
                            composer.j0(noteCallback);
                        }
                        oa.a_2 noteAction = (oa.a_2) noteCallback;
                        // The note button gets this.enabled, while the folder button below always
                        // gets false in the same argument position.
                        z0.m_2.b(LibraryScreenKt.createNoteLabel, noteAction, noteModifier, LibraryScreenKt.createNoteIcon,
                                this.enabled, null, null, composer, 3462, 464);
                        u1.q_2 folderModifier = t2.i0_2.s(modifier, "library-create-folder");
                        oa.a_2 onCreateFolder = this.onCreateFolder;
                        boolean folderChanged = composer.f(onCreateFolder);
                        Object folderCallback = composer.M();
                        if (folderChanged || folderCallback == empty) {
                            // Kind 1 of DismissAction behaves exactly like kind 0: it hides
                            // permissionState, then calls onCreateFolder.
                            folderCallback = new DismissAction(onCreateFolder, permissionState, 1);
                            composer.j0(folderCallback);
                        }
                        oa.a_2 folderAction = (oa.a_2) folderCallback;
                        z0.m_2.b(LibraryScreenKt.createFolderLabel, folderAction, folderModifier,
                                LibraryScreenKt.createFolderIcon, false, null, null, composer, 3462, 496);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            default:
                {
                    // The cast holds because only the kind 1 constructor reaches this branch, and
                    // that constructor takes a d1.o1_2.
                    d1.o1_2 state = (d1.o1_2) permissionState;
                    b0.g1_2 innerPadding = (b0.g1_2) obj;
                    d1.k0_2 composer = (d1.k0_2) obj2;
                    int changedFlags = (Integer) obj3;
                    innerPadding.getClass();
                    // When changedFlags & 6 is zero, those bits are filled by asking composer.f
                    // about innerPadding: 4 if it reports a change, 2 if not. For example,
                    // changedFlags 0 with changed padding becomes 4.
                    if ((changedFlags & 6) == 0) {
                        changedFlags |= composer.f(innerPadding) ? 4 : 2;
                    }
                    // composer.R receives the low bit and whether changedFlags & 0x13 differs from
                    // 18. For changedFlags = 18, which is 2 from the padding check plus 16, that
                    // second argument is false.
                    if (composer.R(changedFlags & 1, (changedFlags & 0x13) != 18)) {
                        u1.q_2 background = b0.f_2.u(
                                b0.f_2.r(v.m_2.e(v1_2.c, PermissionsKt.ContentColor, b2.z_2.b), innerPadding), 24, 0.0F,
                                2);
                        // spacing = 16 is reused as an argument to the box modifier, the button
                        // shape and the button content padding.
                        float spacing = 16;
                        u1.q_2 boxModifier = b0.f_2.u(background, 0.0F, spacing, 1);
                        q2.q0_2 boxPolicy = b0.q_2.d(u1.b_2.l, false);
                        int boxHash = Long.hashCode(composer.T);
                        n1.j boxLocals = composer.l();
                        u1.q_2 boxMaterialized = u1.a_2.c(composer, boxModifier);
                        s2.g_2.k.getClass();
                        s2.e_2 constructor = s2.f_2.b;
                        // emit the outer box node
                        composer.d0();
                        // Each of the four node blocks repeats this same branch on composer.S.
                        // Each then makes the same setter calls in the same order: measure policy,
                        // locals, hash, apply-hash step and materialized modifier.
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        // The setter objects read here are reused by the three nested nodes below,
                        // so all four nodes share one construction path.
                        s2.d_2 setMeasurePolicy = s2.f_2.f;
                        d1.r_2.z(composer, boxPolicy, setMeasurePolicy);
                        s2.d_2 setLocals = s2.f_2.e;
                        d1.r_2.z(composer, boxLocals, setLocals);
                        Integer boxHashKey = boxHash;
                        s2.d_2 setHash = s2.f_2.g;
                        d1.r_2.z(composer, boxHashKey, setHash);
                        s2.c_2 applyHash = s2.f_2.h;
                        d1.r_2.v(composer, applyHash);
                        s2.d_2 setModifier = s2.f_2.d;
                        d1.r_2.z(composer, boxMaterialized, setModifier);
                        u1.n_2 modifier = u1.n_2.a;
                        u1.q_2 fullWidth = v1_2.b(modifier, 1.0F);
                        u1.i_2 topCenter = u1.b_2.m;
                        b0.v_2 boxScope = b0.v_2.a;
                        // boxScope.a pairs the full-width modifier with topCenter; the bottom
                        // column below pairs the same width with u1.b_2.s.
                        u1.q_2 topModifier = boxScope.a(fullWidth, topCenter);
                        b0.g_2 top = b0.l_2.c;
                        u1.g_2 start = u1.b_2.x;
                        b0.z_2 topPolicy = b0.y_2.a(top, start, composer, 0);
                        int topHash = Long.hashCode(composer.T);
                        n1.j topLocals = composer.l();
                        u1.q_2 topMaterialized = u1.a_2.c(composer, topModifier);
                        // emit the top column node
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        d1.r_2.z(composer, topPolicy, setMeasurePolicy);
                        d1.r_2.z(composer, topLocals, setLocals);
                        // Receives the same hash, setHash and applyHash that the box passed
                        // separately to d1.r_2.z and d1.r_2.v.
                        q5.d_2.s(topHash, composer, setHash, composer, applyHash);
                        d1.r_2.z(composer, topMaterialized, setModifier);
                        String headline = qb.m_2.q(R.string.permissions_headline, composer);
                        long headlineSize = yb.l_2.f0(26);
                        long headlineLineHeight = yb.l_2.f0(31);
                        h3.k_2 headlineWeight = h3.k_2.p;
                        long headlineLetterSpacing = yb.l_2.c0(-0.012);
                        long accentColor = PermissionsKt.AccentColor;
                        // smallGap = 8 is passed to both the headline modifier and the secondary
                        // row modifier.
                        float smallGap = 8;
                        i6_2.b(headline, b0.f_2.w(modifier, 0.0F, 0.0F, 0.0F, smallGap, 7), accentColor, headlineSize,
                                null, headlineWeight, null, headlineLetterSpacing, null, null, headlineLineHeight, 0,
                                false, 0, 0, null, composer, 1597872, 48, 259752);
                        String lede = qb.m_2.q(R.string.permissions_lede, composer);
                        long ledeSize = yb.l_2.f0(14);
                        long ledeLineHeight = yb.l_2.f0(21);
                        long secondaryTextColor = PermissionsKt.SecondaryTextColor;
                        i6_2.b(lede, b0.f_2.w(modifier, 0.0F, 0.0F, 0.0F, 20, 7), secondaryTextColor, ledeSize, null,
                                null, null, 0L, null, null, ledeLineHeight, 0, false, 0, 0, null, composer, 25008, 48,
                                260072);
                        String micTitle = qb.m_2.q(R.string.permissions_card_mic_title, composer);
                        String micSubtitle = qb.m_2.q(R.string.permissions_card_mic_subtitle, composer);
                        g2.f_2 micIcon = qb.m_2.l();
                        Object resetCallback = composer.M();
                        // Unlike the kind 0 callbacks, this slot has no change check, so the
                        // ResetAction built on first use keeps the state object it captured then.
                        if (resetCallback == empty) {
                            resetCallback = new ResetAction(state, 3);
                            composer.j0(resetCallback);
                        }
                        // PermissionCard gets the cached reset action and onCreateNote, so in this
                        // kind onCreateNote is handed to the microphone card rather than to a note
                        // button.
                        PermissionsKt.PermissionCard(micTitle, micSubtitle, micIcon, (oa.a_2) resetCallback,
                                this.onCreateNote, composer, 221190);
                        // Four node blocks open in this branch and four composer.q(true) calls
                        // appear. This one follows the top column's children, before the bottom
                        // column starts.
                        composer.q(true);
                        u1.q_2 bottomModifier = boxScope.a(v1_2.b(modifier, 1.0F), u1.b_2.s);
                        b0.z_2 bottomPolicy = b0.y_2.a(top, start, composer, 0);
                        int bottomHash = Long.hashCode(composer.T);
                        n1.j bottomLocals = composer.l();
                        u1.q_2 bottomMaterialized = u1.a_2.c(composer, bottomModifier);
                        // emit the bottom column node
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        d1.r_2.z(composer, bottomPolicy, setMeasurePolicy);
                        d1.r_2.z(composer, bottomLocals, setLocals);
                        q5.d_2.s(bottomHash, composer, setHash, composer, applyHash);
                        d1.r_2.z(composer, bottomMaterialized, setModifier);
                        u1.q_2 primaryModifier = t2.i0_2.s(v1_2.b(modifier, 1.0F), "permissions-cta-primary");
                        h0.d_2 buttonShape = h0.e_2.a(spacing);
                        b0.k1_2 defaultPadding = z0.x_2.a;
                        z0.w_2 buttonColors = z0.x_2.a(accentColor, b2.s_2.c, 0L, 0L, composer, 12);
                        b0.k1_2 contentPadding = b0.f_2.b(1, spacing);
                        n1.f_2 primaryLabel = PermissionScreens.primaryCtaLambda;
                        oa.a_2 onCreateFolder = this.onCreateFolder;
                        // The primary button uses onCreateFolder and this.enabled; the secondary
                        // button in the row below uses the same onCreateFolder.
                        z0.r_2.b(onCreateFolder, primaryModifier, this.enabled, buttonShape, buttonColors, null, null,
                                contentPadding, primaryLabel, composer, 817889328, 352);
                        u1.q_2 rowModifier = b0.f_2.w(v1_2.b(modifier, 1.0F), 0.0F, 4, 0.0F, smallGap, 5);
                        b0.r1 rowPolicy = b0.p1_2.a(b0.l_2.e, u1.b_2.u, composer, 6);
                        int rowHash = Long.hashCode(composer.T);
                        n1.j rowLocals = composer.l();
                        u1.q_2 rowMaterialized = u1.a_2.c(composer, rowModifier);
                        // emit the secondary action row node
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        d1.r_2.z(composer, rowPolicy, setMeasurePolicy);
                        d1.r_2.z(composer, rowLocals, setLocals);
                        q5.d_2.s(rowHash, composer, setHash, composer, applyHash);
                        d1.r_2.z(composer, rowMaterialized, setModifier);
                        z0.r_2.n(onCreateFolder, t2.i0_2.s(modifier, "permissions-cta-secondary"), false, null, null,
                                null, PermissionScreens.dismissLambda, composer, 805306416, 508);
                        // These three calls follow the row, the bottom column and the box, in that
                        // order, matching the nesting opened above.
                        composer.q(true);
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
        }
    }

    /**
     * Sets kind 0, the two-button body. permissionState may be any d1.h1_2 here because that
     * branch does not cast it.
     */
    public ScreenContent(oa.a_2 onCreateNote, boolean enabled, oa.a_2 onCreateFolder, d1.h1_2 permissionState) {
        this.kind = 0;
        this.onCreateNote = onCreateNote;
        this.enabled = enabled;
        this.onCreateFolder = onCreateFolder;
        this.permissionState = permissionState;
    }
}
