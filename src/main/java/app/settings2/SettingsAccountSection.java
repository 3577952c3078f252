/*
 * Renders the account card of the settings screen as a composable lambda, and the kind field picks
 * one of two bodies. Kind 0 passes the content to ViewHelpers.IconButtonRow with the tag
 * "settings-account". That content is a second instance of this class with kind 1, sharing the
 * same state and actions. Kind 1 emits a row that holds a weighted column, with the "my account"
 * label and the user's name, followed by the sign-out button. When the composer's R check fails,
 * either body calls U() instead of emitting, and it returns z_2.a.
 */
package app.settings2;

import app.ui.support.ViewHelpers;

import app.compose.p1_2;
import app.compose.r1;
import app.compose.x0;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.x2_2;

import ru.valvitro.recorder.R;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;

public final class SettingsAccountSection implements oa.q_2 {
    /**
     * Selects the body in b: 0 gives the wrapper, and any other value gives the row content.
     */
    public final int kind;
    public final SettingsUiState.Loaded state;
    public final SettingsActions actions;

    /**
     * The arguments arrive as state, actions and kind, which is not the order the fields are
     * declared in.
     */
    public SettingsAccountSection(SettingsUiState.Loaded loaded, SettingsActions settingsActions, int i) {
        this.kind = i;
        this.state = loaded;
        this.actions = settingsActions;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    k0_2 composer = (k0_2) obj2;
                    int intValue = (Integer) obj3;
                    // R receives bit 0 of the flags and whether the bits under 0x11 differ from
                    // 16. When it returns false, the else branch calls U() and nothing is emitted
                    // on this pass.
                    if (composer.R(intValue & 1, (intValue & 0x11) != 16)) {
                        // The kind-1 instance built here goes to n1.k_2.d under a fixed key, so
                        // the wrapper and its content hold the same Loaded and SettingsActions
                        // objects.
                        ViewHelpers.IconButtonRow(null, "settings-account", n1.k_2.d(-404833406, new SettingsAccountSection(this.state, this.actions, 1), composer), composer, 432);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
            default:
                {
                    k0_2 composer2 = (k0_2) obj2;
                    int intValue2 = (Integer) obj3;
                    if (composer2.R(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                        // row: account info column on the left, sign-out button on the right
                        r1 rowPlacement = p1_2.a(b0.l_2.g(12), u1.b_2.u, composer2, 54);
                        int compositeKeyHash = Long.hashCode(composer2.T);
                        n1.j currentCompositionLocalMap = composer2.l();
                        u1.n_2 companion = u1.n_2.a;
                        u1.q_2 materialize = u1.a_2.c(composer2, companion);
                        s2.e_2 nodeConstructor = s2.f_2.b;
                        // d0 opens the row node. A new node is built with nodeConstructor only
                        // while composer.S is set; otherwise m0 keeps the existing one. The
                        // setters that follow write the placement, locals, hash and modifier into
                        // that node.
                        composer2.d0();
                        if (composer2.S) {
                            composer2.k(nodeConstructor);
                        } else {
                            composer2.m0();
                        }
                        s2.d_2 nodeSetter = s2.f_2.f;
                        d1.r_2.z(composer2, rowPlacement, nodeSetter);
                        s2.d_2 nodeSetter2 = s2.f_2.e;
                        d1.r_2.z(composer2, currentCompositionLocalMap, nodeSetter2);
                        Integer valueOf = compositeKeyHash;
                        s2.d_2 nodeSetter3 = s2.f_2.g;
                        d1.r_2.z(composer2, valueOf, nodeSetter3);
                        s2.c_2 nodeSetterValue = s2.f_2.h;
                        d1.r_2.v(composer2, nodeSetterValue);
                        s2.d_2 nodeSetter4 = s2.f_2.d;
                        d1.r_2.z(composer2, materialize, nodeSetter4);
                        if (!(1.0F > 0.0)) {
                            c0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // A weight of 1.0 with fill set lets the column take the row width that
                        // the sign-out button leaves over.
                        x0 weightModifier = new x0(1.0F, true);
                        b0.z_2 rememberPlacement = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer2, 0);
                        int compositeKeyHash2 = Long.hashCode(composer2.T);
                        n1.j currentCompositionLocalMap2 = composer2.l();
                        u1.q_2 materialize2 = u1.a_2.c(composer2, weightModifier);
                        composer2.d0();
                        if (composer2.S) {
                            composer2.k(nodeConstructor);
                        } else {
                            composer2.m0();
                        }
                        d1.r_2.z(composer2, rememberPlacement, nodeSetter);
                        d1.r_2.z(composer2, currentCompositionLocalMap2, nodeSetter2);
                        // q5.d_2.s is handed the column's hash together with the same g and h
                        // setters that the row used one at a time.
                        q5.d_2.s(compositeKeyHash2, composer2, nodeSetter3, composer2, nodeSetterValue);
                        d1.r_2.z(composer2, materialize2, nodeSetter4);
                        ViewHelpers.MeterLabel(qb.m_2.q(R.string.settings_my_account, composer2), composer2, 0);
                        SettingsUiState.Loaded loaded = this.state;
                        String str = loaded.user.name;
                        long sp = yb.l_2.f0(16);
                        long sp2 = yb.l_2.f0(22);
                        h3.k_2 fontWeight = h3.k_2.p;
                        x2_2 textColorProvider = d0_2.a;
                        // The name colour is field q of the c0_2 supplied through d0_2.a. The same
                        // provider later supplies field w for the button.
                        long primaryColor = ((c0_2) composer2.j(textColorProvider)).q;
                        i6_2.b(str, b0.f_2.w(companion, 0.0F, 2, 0.0F, 0.0F, 13), primaryColor, sp, null, fontWeight, null, 0L, null, null, sp2, 0, false, 0, 0, null, composer2, 1597488, 48, 260008);
                        // Closes the column, so the button that follows becomes the row's second
                        // child instead of part of the column.
                        composer2.q(true);
                        // The third argument is !signOutInFlight, which is false while a sign-out
                        // is running. Taps go to actions.onSignOut.
                        ViewHelpers.ActionButton(qb.m_2.q(R.string.settings_sign_out_label, composer2), ((c0_2) composer2.j(textColorProvider)).w, !loaded.signOutInFlight, this.actions.onSignOut, "settings-sign-out-button", composer2, 24576);
                        // Closes the row, balancing the two d0 calls made for the row and the
                        // column.
                        composer2.q(true);
                    } else {
                        composer2.U();
                    }
                    return z_2.a;
                }
        }
    }
}
