/*
 * Draws two settings fragments from one Loaded state, chosen by kind. Kind 0 delegates to
 * SettingsComposables.PlanSummary with state.plan, and any other kind writes the app version line.
 * Both call U() instead when the composer's R check fails.
 */
package app.settings2;

import app.compose.v1_2;

import ba.z_2;

import app.ui2.k0_2;

import ru.valvitro.recorder.R;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;

public final class SettingsVersionBlock implements oa.q_2 {
    public final int kind;
    public final SettingsUiState.Loaded state;

    public SettingsVersionBlock(SettingsUiState.Loaded loaded, int i) {
        this.kind = i;
        this.state = loaded;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    k0_2 composer = (k0_2) obj2;
                    int intValue = (Integer) obj3;
                    if (composer.R(intValue & 1, (intValue & 0x11) != 16)) {
                        // Passes state.plan through unchanged, so a null plan is left for
                        // PlanSummary to handle.
                        SettingsComposables.PlanSummary(this.state.plan, composer, 0);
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
                        // appInfo.version is the only format argument of settings_version_line, so
                        // appInfo must be non-null when this body runs.
                        String text = qb.m_2.r(R.string.settings_version_line, new Object[]{this.state.appInfo.version}, composer2);
                        // The full width from v1_2.b gives the o3.k_2(3) argument the whole row to
                        // place the text in. Sizes come from f0(12) and f0(16), and the colour
                        // from field s.
                        u1.q_2 fillWidth = v1_2.b(u1.n_2.a, 1.0F);
                        long sp = yb.l_2.f0(12);
                        long sp2 = yb.l_2.f0(16);
                        // centered, secondary-colored version line
                        i6_2.b(text, fillWidth, ((c0_2) composer2.j(d0_2.a)).s, sp, null, null, null, 0L, null, new o3.k_2(3), sp2, 0, false, 0, 0, null, composer2, 24624, 48, 259048);
                    } else {
                        composer2.U();
                    }
                    return z_2.a;
                }
        }
    }
}
