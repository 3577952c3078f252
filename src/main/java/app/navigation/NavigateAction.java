package app.navigation;

import kotlin.Unit;
import ru.valvitro.recorder.ui.nav.EncryptionSettings;
import ru.valvitro.recorder.ui.nav.PlanPicker;

/**
 * Back-stack action: kinds 0 to 4 go back, kind 5 opens the encryption settings, other kinds
 * the plan picker.
 */
public final class NavigateAction implements oa.a_2 {

    public final int kind;
    public final t7.e_2 navigator;

    public NavigateAction(t7.e_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object a() {
        // Kinds 0 to 4 behave the same. Kind 5 opens EncryptionSettings, and any other value,
        // negative ones included, opens PlanPicker.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: ca.q_2.X(this.navigator); break;
            case 5: this.navigator.e(EncryptionSettings.INSTANCE); break;
            default: this.navigator.e(PlanPicker.INSTANCE); break;
        }
        return Unit.INSTANCE;
    }
}
