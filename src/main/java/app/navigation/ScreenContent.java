package app.navigation;

import app.encryption.EncryptionScreenKt;
import app.settings2.SettingsPlanPickerKt;
import kotlin.Unit;

/**
 * Composes one of two leaf screens by kind, each with a remembered back action.
 */
public final class ScreenContent implements oa.q_2 {

    public final t7.e_2 navigator;
    public final int kind;

    public ScreenContent(t7.e_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object b(Object key, Object content, Object index) {
        d1.k0_2 composer = (d1.k0_2) content;

        // Kind 0 shows the plan picker and any other kind the encryption route. Both back actions
        // are NavigateAction kinds that go back.
        switch (this.kind) {
            case 0: {
                t7.e_2 r = this.navigator;
                boolean c = composer.h(r);
                Object rememberedValue = composer.M();
                Object obj = d1.l_2.a;
                // A new action is built only when composer.h(navigator) is true or composer.M()
                // returned d1.l_2.a. Otherwise the stored one is reused and j0 is not called.
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 0);
                    composer.j0(fn);
                    rememberedValue = fn;
                }

                SettingsPlanPickerKt.planPickerWithViewModel((oa.a_2) rememberedValue, composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                t7.e_2 r = this.navigator;
                boolean c = composer.h(r);
                Object rememberedValue2 = composer.M();
                Object obj2 = d1.l_2.a;
                if (c || rememberedValue2 == obj2) {
                    NavigateAction fn = new NavigateAction(r, 3);
                    composer.j0(fn);
                    rememberedValue2 = fn;
                }

                EncryptionScreenKt.EncryptionRoute((oa.a_2) rememberedValue2, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
