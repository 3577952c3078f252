package recorder;

/**
 * Forwards the boolean to action only when enabled. Both modes behave the same and always return
 * unit.
 */
public final class ConditionalBoolAction implements oa.l_2 {
    public final int mode;
    public final boolean enabled;
    public final oa.l_2 action;

    public ConditionalBoolAction(int mode, oa.l_2 action, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Boolean bool = (Boolean) obj;
        // Unboxing throws on a null argument even when disabled.
        bool.booleanValue();
        switch (i) {
            case 0:
                if (enabled) {
                    action.invoke(bool);
                }
                return ba.z_2.a;
            default:
                if (enabled) {
                    action.invoke(bool);
                }
                return ba.z_2.a;
        }
    }
}
