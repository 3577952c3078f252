/*
 * Repeats one of several composable calls chosen by variant, casting the two stored Object values
 * to the callee's types. Variant 0 runs DocumentEditorField and 3 runs featureRow, while every
 * other value runs SettingsContent. Each call gets d1.r_2.B(1) instead of a stored mask.
 */
package app.library.detail;

import app.document2.DocumentEditorState;

import app.settings2.SettingsActions;
import app.settings2.SettingsComposablesKt;
import app.settings2.SettingsPlanPickerKt;
import app.settings2.Loaded;

import androidx.compose.runtime.Composer;


public final class PlayerDispatchLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The second constructor argument is not stored; variant, first and second are the only state.
     */
    public PlayerDispatchLambda(Object first, int unused, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                DetailSummaryKt.DocumentEditorField((DocumentEditorState) this.first, (kotlin.jvm.functions.Function1) this.second, composer, d1.r_2.B(1));
                break;
            // cases 1 and 2 re-invoked two unidentified material3 internal composables (z0.q0_2, z0.t0_2): library
            // bodies, cut
            case 3:
                String title = (String) this.first;
                String description = (String) this.second;
                Composer composer4 = (Composer) p0;
                ((Integer) p1).intValue();
                SettingsPlanPickerKt.featureRow(title, description, composer4, d1.r_2.B(1));
                break;
            // Any variant other than 0 and 3 lands here, so first must be a Loaded and second a
            // SettingsActions, or the casts throw.
            default:
                Loaded state3 = (Loaded) this.first;
                SettingsActions actions = (SettingsActions) this.second;
                Composer composer5 = (Composer) p0;
                ((Integer) p1).intValue();
                SettingsComposablesKt.SettingsContent(state3, actions, composer5, d1.r_2.B(1));
                break;
        }
        return ba.z_2.a;
    }
}
