package app.settings2;

import ba.z_2;

import app.ui2.h1_2;

/**
 * A callback that writes a fixed Boolean into its state on every call.
 */
public final class BooleanSetter implements oa.a_2 {
    public final int mode;
    public final h1_2 state;

    /**
     * State comes before mode here, the reverse of SettingsContent, where mode is last.
     */
    public BooleanSetter(h1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    // mode 0 sets the state to true, any other mode to false
    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return z_2.a;
    }
}
