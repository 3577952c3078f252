/*
 * Function1 whose behavior depends on caseIndex, both cases working against the captured state.
 * Case 0 marks a SpeakerRenameState node detached, runs its content callback with the state and
 * then hands the node to s2.k_2.o. The default case reads an AutofillValue and, if it is a toggle,
 * passes key K with On or Off to state.a.
 */
package app.ui;

import android.view.autofill.AutofillValue;

import kotlin.jvm.functions.Function1;

/**
 * Lambdas over a semantics receiver; the default case applies an autofill toggle value.
 */
public final class AutofillToggleLambda implements Function1 {
    public final int caseIndex;
    public final a3.c0_2 state;

    public AutofillToggleLambda(a3.c0_2 toggleStore, int i) {
        this.caseIndex = i;
        this.state = toggleStore;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        // Case 0 always answers FALSE, while the default case answers TRUE only when a toggle
        // value was passed on.
        switch (this.caseIndex) {
            case 0:
                s2.a2_2 nodeHost = (s2.a2_2) obj;
                nodeHost.getClass();
                a3.c0_2 toggleStore = this.state;
                SpeakerRenameState speakerRenameState = (SpeakerRenameState) nodeHost;
                speakerRenameState.detached = true;
                speakerRenameState.content.invoke(toggleStore);
                s2.k_2.o(speakerRenameState);
                return Boolean.FALSE;
            default:
                AutofillValue autofillValue = ((v1.f_2) obj).a;
                Boolean toggleValue;
                // A non-toggle value such as text leaves toggleValue null, so nothing is written
                // and the result is FALSE; a toggle of true writes On and returns TRUE.
                if (autofillValue.isToggle()) {
                    toggleValue = autofillValue.getToggleValue();
                } else {
                    toggleValue = null;
                }
                if (toggleValue != null) {
                    a3.c0_2 toggleStore2 = this.state;
                    c3.a_2 toggleValue2 = toggleValue.booleanValue() ? c3.a_2.On : c3.a_2.Off;
                    ua.f_2[] properties = a3.a0_2.a;
                    a3.b0_2 preferenceKey = a3.y_2.K;
                    ua.f_2 property = a3.a0_2.a[26];
                    toggleStore2.a(preferenceKey, toggleValue2);
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
