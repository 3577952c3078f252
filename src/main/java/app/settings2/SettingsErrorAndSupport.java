/*
 * Supplies three settings fragments from one composable lambda class, chosen by kind. Kinds 0 and
 * 1 each show ViewHelpers.ErrorCard for a failed account or plans load, passing the matching
 * SettingsActions member and a shared retry label. Any other kind draws a support row with an icon
 * and a label, and tapping it runs actions.support. Each body calls U() instead of emitting when
 * the composer's R check fails.
 */
package app.settings2;

import app.ui.support.ViewHelpers;

import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.x2_2;

import ru.valvitro.recorder.R;

import t2.i0_2;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.l1_2;

public final class SettingsErrorAndSupport implements oa.q_2 {
    /**
     * 0 gives the account error card, 1 gives the plans error card, and any other value gives the
     * support row.
     */
    public final int kind;
    public final SettingsActions actions;

    public SettingsErrorAndSupport(SettingsActions settingsActions, int i) {
        this.kind = i;
        this.actions = settingsActions;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    k0_2 composer = (k0_2) obj2;
                    int intValue = (Integer) obj3;
                    if (composer.R(intValue & 1, (intValue & 0x11) != 16)) {
                        ViewHelpers.ErrorCard(qb.m_2.q(R.string.settings_error_account, composer), this.actions.accountError,
                                qb.m_2.q(R.string.settings_error_retry, composer),
                                i0_2.s(u1.n_2.a, "settings-account-error"), composer, 3072);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
            case 1:
                {
                    k0_2 composer2 = (k0_2) obj2;
                    int intValue2 = (Integer) obj3;
                    if (composer2.R(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                        // Differs from kind 0 only in its title string, the plansError action and
                        // its tag.
                        ViewHelpers.ErrorCard(qb.m_2.q(R.string.settings_error_plans, composer2), this.actions.plansError,
                                qb.m_2.q(R.string.settings_error_retry, composer2),
                                i0_2.s(u1.n_2.a, "settings-plans-error"), composer2, 3072);
                    } else {
                        composer2.U();
                    }
                    return z_2.a;
                }
            default:
                {
                    k0_2 composer3 = (k0_2) obj2;
                    int intValue3 = (Integer) obj3;
                    if (composer3.R(intValue3 & 1, (intValue3 & 0x11) != 16)) {
                        // full-width rounded clickable row opening support
                        u1.n_2 companion = u1.n_2.a;
                        // Modifiers apply in call order: full width from v1_2.b, height 56 from
                        // v1_2.c, then the h0.e_2.a(16) shape. The colour, click handling and tag
                        // added next come after these, so they cover the same rounded 56-high
                        // area.
                        u1.q_2 background = y1.g_2.b(v1_2.c(v1_2.b(companion, 1.0F), 56), h0.e_2.a(16));
                        x2_2 textColorProvider = d0_2.a;
                        // The fill colour is field c of the c0_2 from d0_2.a. v.m_2.j receives
                        // false, null, actions.support and 15, which makes the whole row the tap
                        // target.
                        u1.q_2 s = i0_2.s(v.m_2.j(v.m_2.e(background, ((c0_2) composer3.j(textColorProvider)).c, b2.z_2.b), false, null, this.actions.support, 15),
                                "settings-support-row");
                        r1 rowPlacement = p1_2.a(b0.l_2.e, u1.b_2.v, composer3, 54);
                        int compositeKeyHash = Long.hashCode(composer3.T);
                        n1.j currentCompositionLocalMap = composer3.l();
                        u1.q_2 materialize = u1.a_2.c(composer3, s);
                        s2.e_2 nodeConstructor = s2.f_2.b;
                        // Opens the row node. It is created with nodeConstructor only while
                        // composer.S is set, and m0 reuses the existing node otherwise.
                        composer3.d0();
                        if (composer3.S) {
                            composer3.k(nodeConstructor);
                        } else {
                            composer3.m0();
                        }
                        d1.r_2.z(composer3, rowPlacement, s2.f_2.f);
                        d1.r_2.z(composer3, currentCompositionLocalMap, s2.f_2.e);
                        d1.r_2.z(composer3, Integer.valueOf(compositeKeyHash), s2.f_2.g);
                        d1.r_2.v(composer3, s2.f_2.h);
                        d1.r_2.z(composer3, materialize, s2.f_2.d);
                        // The icon comes from R.drawable.ic_telegram, tinted with field d, which
                        // is the same colour the label uses. The v1_2.m spacer with 10 separates
                        // the icon from the label.
                        l1_2.a(qb.j.x(R.drawable.ic_telegram, composer3), null, null, ((c0_2) composer3.j(textColorProvider)).d, composer3, 56, 4);
                        b0.f_2.e(composer3, v1_2.m(companion, 10));
                        String text = qb.m_2.q(R.string.settings_support_button, composer3);
                        long sp = yb.l_2.f0(15);
                        h3.k_2 fontWeight = h3.k_2.p;
                        i6_2.b(text, null, ((c0_2) composer3.j(textColorProvider)).d, sp, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer3, 1597440, 0, 262058);
                        // Closes the row node, after its icon, spacer and label have been emitted.
                        composer3.q(true);
                    } else {
                        composer3.U();
                    }
                    return z_2.a;
                }
        }
    }
}
