/*
 * Runs a wrapped Function0 on invoke, and step chooses what is returned. Steps 0, 4, 5 and 6
 * return true, steps 1 to 3 return Unit, and any other step returns the action's numeric result
 * clamped to the range 0 to 1.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

public final class StepAction implements Function0 {
    public final int step;
    public final Function0 action;

    public StepAction(Function0 action, int step) {
        this.step = step;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        float f;
        switch (this.step) {
            case 0:
                this.action.invoke();
                return Boolean.TRUE;
            case 1:
                this.action.invoke();
                return ba.z_2.a;
            case 2:
                this.action.invoke();
                return ba.z_2.a;
            case 3:
                this.action.invoke();
                return ba.z_2.a;
            case 4:
                this.action.invoke();
                return Boolean.TRUE;
            case 5:
                this.action.invoke();
                return Boolean.TRUE;
            case 6:
                this.action.invoke();
                return Boolean.TRUE;
            default:
                // clamps the value to [0, 1]
                float floatValue = ((Number) this.action.invoke()).floatValue();
                // For example, -0.2 becomes 0.0, 1.5 becomes 1.0 and 0.4 stays 0.4. NaN fails both
                // comparisons and is returned unchanged.
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                if (floatValue > 1.0f) {
                    f = 1.0f;
                } else {
                    f = floatValue;
                }
                return Float.valueOf(f);
        }
    }
}
