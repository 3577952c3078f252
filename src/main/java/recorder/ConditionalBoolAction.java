/*
 * Forwards a boolean to action only while enabled is true, and returns Unit whether or not action
 * ran. mode picks a switch case, and both cases apply this same rule.
 */
package recorder;

public final class ConditionalBoolAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int mode;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 action;

    public ConditionalBoolAction(int mode, kotlin.jvm.functions.Function1 action, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Boolean bool = (Boolean) obj;
        // Unboxing here makes a null argument throw NullPointerException before action could run.
        bool.booleanValue();
        switch (i) {
            case 0:
                if (enabled) {
                    action.invoke(bool);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (enabled) {
                    action.invoke(bool);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
