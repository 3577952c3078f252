/*
 * Semantics block whose step picks which accessibility data it sets on the receiver. Each action
 * it installs wraps the given Function0 in a StepAction whose step returns true. Step 0 adds a
 * custom action labelled with tag. Step 1 sets a float property to 1.0, applies the tag and sets
 * an unlabelled action. Any other step does the same as step 1 without the float.
 */
package app.chat2;

import java.util.List;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateReducer implements Function1 {
    public final int step;
    public final String tag;
    public final Function0 action;

    public StateReducer(int step, String tag, Function0 action) {
        this.step = step;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.step;
        kotlin.Unit unit = ba.z_2.a;
        Function0 action = this.action;
        String tag = this.tag;
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (i) {
            case 0: {
                // The list holds exactly one CustomAccessibilityAction, labelled with tag, that
                // runs action through StepAction step 0.
                List actions = yb.d_2.x(new androidx.compose.ui.semantics.CustomAccessibilityAction(tag, new StepAction(action, 0)));
                kotlin.reflect.KProperty[] properties = a3.a0_2.a;
                SemanticsPropertyKey key = a3.o_2.x;
                kotlin.reflect.KProperty property = a3.a0_2.a[31];
                receiver.set(key, actions);
                return unit;
            }
            case 1: {
                kotlin.reflect.KProperty[] properties = a3.a0_2.a;
                SemanticsPropertyKey key = a3.y_2.u;
                kotlin.reflect.KProperty property = a3.a0_2.a[11];
                // The value 1.0 is set before the tag and the action, and only in step 1.
                receiver.set(key, 1.0F);
                a3.a0_2.b(receiver, tag);
                // StepAction steps 4 and 6 both run action and return true, so the two branches
                // behave the same when triggered.
                StepAction b = new StepAction(action, 4);
                receiver.set((SemanticsPropertyKey) a3.o_2.b, new androidx.compose.ui.semantics.AccessibilityAction(null, b));
                return unit;
            }
            default: {
                a3.a0_2.b(receiver, tag);
                StepAction b2 = new StepAction(action, 6);
                receiver.set((SemanticsPropertyKey) a3.o_2.b, new androidx.compose.ui.semantics.AccessibilityAction(null, b2));
                return unit;
            }
        }
    }
}
