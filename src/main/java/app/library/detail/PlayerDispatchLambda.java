package app.library.detail;

import app.document2.DocumentEditorState;

import app.settings2.SettingsActions;
import app.settings2.SettingsComposables;
import app.settings2.SettingsPlanPickerKt;
import app.settings2.SettingsUiState;

import app.ui2.k0_2;

import z0.p4_2;
import z0.q0_2;
import z0.t0_2;

/**
 * Variant picks one of five calls and how first and second are cast. A variant paired with the
 * wrong argument types fails with a ClassCastException at invoke time, and any variant above 3
 * goes to SettingsContent.
 */
public final class PlayerDispatchLambda implements oa.p {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The second argument is ignored.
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
                k0_2 composer = (k0_2) p0;
                ((Integer) p1).intValue();
                // Passing 1 sets only bit 0 and leaves every argument group at zero, so each
                // argument is checked afresh.
                DetailSummaryKt.DocumentEditorField((DocumentEditorState) this.first, (oa.l_2) this.second, composer, d1.r_2.B(1));
                break;
            case 1:
                q0_2 action = (q0_2) this.first;
                a4.h_2 state = (a4.h_2) this.second;
                k0_2 composer2 = (k0_2) p0;
                ((Integer) p1).intValue();
                action.a(state, composer2, d1.r_2.B(1));
                break;
            case 2:
                t0_2 action2 = (t0_2) this.first;
                p4_2 state2 = (p4_2) this.second;
                k0_2 composer3 = (k0_2) p0;
                ((Integer) p1).intValue();
                action2.a(state2, composer3, d1.r_2.B(1));
                break;
            case 3:
                String title = (String) this.first;
                String description = (String) this.second;
                k0_2 composer4 = (k0_2) p0;
                ((Integer) p1).intValue();
                SettingsPlanPickerKt.featureRow(title, description, composer4, d1.r_2.B(1));
                break;
            default:
                SettingsUiState state3 = (SettingsUiState) this.first;
                SettingsActions actions = (SettingsActions) this.second;
                k0_2 composer5 = (k0_2) p0;
                ((Integer) p1).intValue();
                SettingsComposables.SettingsContent(state3, actions, composer5, d1.r_2.B(1));
                break;
        }
        return ba.z_2.a;
    }
}
