/*
 * Writes a fixed boolean into a Compose MutableState when invoked, chosen by mode. SettingsContent
 * builds it with mode 0 so that clicking the language row sets languageExpanded to true.
 */
package app.settings2;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class BooleanSetter implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final MutableState state;

    public BooleanSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    // mode 0 sets the state to true, any other mode to false
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
