/*
 * Entry points that append toggle elements to a modifier chain with d.
 */
package toggle;

import app.handlers.k_2;

import oa.l_2;

import u1.n_2;
import u1.q_2;

import v.z0_2;

import z.i_2;

import z0.w1_2;

public abstract class ToggleFactory {
    public static final q_2 createToggleModifier(q_2 modifier, boolean enabled, z0_2 state, boolean focused, k_2 colors, oa.a_2 onClick) {
        q_2 resultModifier;
        // Both branches build a ToggleModifierElement with no interaction source and state passed
        // through as given, null included.
        if (state != null) {
            resultModifier = new ToggleModifierElement(enabled, null, state, focused, colors, onClick);
        } else if (state == null) {
            resultModifier = new ToggleModifierElement(enabled, null, null, focused, colors, onClick);
        } else {
            ToggleContent content = new ToggleContent(state, enabled, focused, colors, onClick);
            resultModifier = u1.a_2.a(n_2.a, content);
        }

        return modifier.d(resultModifier);
    }

    public static final q_2 createToggleLambda(boolean enabled, i_2 host, boolean focused, k_2 colors, l_2 onToggle) {
        ToggleLambdaElement lambdaElement = new ToggleLambdaElement(enabled, host, false, focused, colors, onToggle);
        // The caller's host and false as the third argument go to the element, which is appended
        // to w1_2.a rather than to a caller modifier.
        return w1_2.a.d(lambdaElement);
    }

    public static q_2 createToggleLambdaModifier(q_2 modifier, boolean enabled, k_2 colors, l_2 onToggle) {
        // Unlike createToggleLambda, the host is null and the third and fourth arguments are fixed
        // to true.
        return modifier.d(new ToggleLambdaElement(enabled, null, true, true, colors, onToggle));
    }
}
