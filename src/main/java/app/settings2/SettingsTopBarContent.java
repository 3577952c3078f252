/*
 * Provides the settings top bar from one two-argument composable lambda class, chosen by kind.
 * Kind 0 calls z0.q_2.b with SettingsComposables.topBarTitle, and its third argument is a kind-1
 * instance wrapped by n1.k_2.d. Kind 1 emits z0.r_2.f bound to actions.onBack, with the
 * "settings-back" tag and SettingsComposables.backIcon.
 */
package app.settings2;

import ba.z_2;

import app.ui2.k0_2;

import t2.i0_2;

public final class SettingsTopBarContent implements oa.p {
    public final int kind;
    public final SettingsActions actions;

    public SettingsTopBarContent(SettingsActions settingsActions, int i) {
        this.kind = i;
        this.actions = settingsActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0_2 composer = (k0_2) obj;
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // Unlike the three-argument sections, this change check masks the flags with 3 and
                // compares the result with 2.
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // top app bar with the back button as navigation icon
                    z0.q_2.b(SettingsComposables.topBarTitle, null, n1.k_2.d(-1304284096, new SettingsTopBarContent(this.actions, 1), composer), null, 0.0F, null, null, composer, 390, 250);
                } else {
                    composer.U();
                }
                return z_2.a;
            default:
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    z0.r_2.f(this.actions.onBack, i0_2.s(u1.n_2.a, "settings-back"), false, null, null, SettingsComposables.backIcon, composer, 1572912, 60);
                } else {
                    composer.U();
                }
                return z_2.a;
        }
    }
}
