/*
 * Back-stack callback with no arguments whose effect is fixed by kind at construction.
 */
package app.navigation;

import kotlin.Unit;
import ru.valvitro.recorder.ui.nav.EncryptionSettings;
import ru.valvitro.recorder.ui.nav.PlanPicker;

/**
 * Back-stack action: kinds 0 to 4 go back, kind 5 opens the encryption settings, other kinds
 * the plan picker.
 */
public final class NavigateAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final androidx.navigation3.runtime.NavBackStack navigator;

    public NavigateAction(androidx.navigation3.runtime.NavBackStack navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            // All five kinds run the same call, ca.q_2.X on the stack, so callers may choose any
            // of them for that effect.
            case 4: ca.q_2.X(this.navigator); break;
            case 5: this.navigator.add(EncryptionSettings.INSTANCE); break;
            // Negative kinds and kinds above 5 fall to default and push PlanPicker.
            default: this.navigator.add(PlanPicker.INSTANCE); break;
        }
        return Unit.INSTANCE;
    }
}
