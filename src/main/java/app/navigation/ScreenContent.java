/*
 * Composes a leaf screen for one navigation entry: kind 0 shows planPickerWithViewModel, any other
 * kind EncryptionRoute. Each branch hands its screen a NavigateAction bound to the shared back
 * stack and keeps it in a remembered slot. The action is rebuilt only when the stack instance
 * changes or the slot is empty, so recompositions pass the same callback object.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation3.runtime.NavBackStack;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.runtime.NavKey;
import kotlin.jvm.functions.Function0;
import app.encryption.EncryptionScreenKt;
import app.settings2.SettingsPlanPickerKt;
import kotlin.Unit;

/**
 * Composes one of two leaf screens by kind, each with a remembered back action.
 */
public final class ScreenContent implements kotlin.jvm.functions.Function3 {

    public final NavBackStack navigator;
    /**
     * Fixed at construction; it also picks the NavigateAction kind, 0 for the plan picker and 3
     * for encryption, both in NavigateAction's group that calls ca.q_2.X.
     */
    public final int kind;

    public ScreenContent(NavBackStack navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object key, Object content, Object index) {
        // Only this argument is read; the first and third are ignored, and Unit is returned.
        Composer composer = (Composer) content;

        switch (this.kind) {
            case 0: {
                NavBackStack r = this.navigator;
                boolean c = composer.changedInstance(r);
                Object rememberedValue = composer.rememberedValue();
                Object obj = Composer.Companion.getEmpty();
                // A new action is built only when composer.changedInstance(navigator) is true or composer.rememberedValue()
                // returned Composer.Companion.getEmpty(). Otherwise the stored one is reused and j0 is not called.
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 0);
                    composer.updateRememberedValue(fn);
                    rememberedValue = fn;
                }

                // Passing 0 as the changed flags leaves the callee to compare its own parameters.
                SettingsPlanPickerKt.planPickerWithViewModel((Function0) rememberedValue, composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                NavBackStack r = this.navigator;
                boolean c = composer.changedInstance(r);
                Object rememberedValue2 = composer.rememberedValue();
                Object obj2 = Composer.Companion.getEmpty();
                if (c || rememberedValue2 == obj2) {
                    // NavigateAction kinds 3 and 0 act alike, so the two screens differ only in
                    // the composable they show.
                    NavigateAction fn = new NavigateAction(r, 3);
                    composer.updateRememberedValue(fn);
                    rememberedValue2 = fn;
                }

                EncryptionScreenKt.EncryptionRoute((Function0) rememberedValue2, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
