/*
 * Builds a toggle modifier on each call of b: it reuses one i_2 kept in the composer's slot, joins
 * it to a base modifier together with this.modifier, then appends a ToggleModifierElement made
 * from the stored settings and that same i_2.
 */
package toggle;

import app.handlers.k_2;

import app.ui2.k0_2;
import app.ui2.l_2;

import oa.q_2;

import u1.n_2;

import v.w0;
import v.z0_2;

import z.i_2;

public final class ToggleContent implements q_2 {
    public final z0_2 modifier;
    public final boolean enabled;
    public final boolean focused;
    public final k_2 colors;
    public final oa.a_2 onClick;

    public ToggleContent(z0_2 modifier, boolean enabled, boolean focused, k_2 colors, oa.a_2 onClick) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.focused = focused;
        this.colors = colors;
        this.onClick = onClick;
    }

    @Override
    public final Object b(Object input, Object composer, Object flags) {
        u1.q_2 inputModifier = (u1.q_2) input;
        k0_2 actualComposer = (k0_2) composer;
        ((Number) flags).intValue();
        // a0 with this key is balanced by q(false) just before the return.
        actualComposer.a0(-1525724089);

        // Remembers one interaction source across recompositions.
        Object interactionSource = actualComposer.M();
        // When M returns l_2.a, a new i_2 is created and saved with j0, and later calls get that
        // object back from M.
        if (interactionSource == l_2.a) {
            interactionSource = new i_2();
            actualComposer.j0(interactionSource);
        }
        i_2 actualSource = (i_2) interactionSource;

        u1.q_2 baseModifier = n_2.a;
        u1.q_2 withSource = w0.a(baseModifier, actualSource, this.modifier);

        k_2 toggleColors = this.colors;
        oa.a_2 action = this.onClick;
        boolean isEnabled = this.enabled;
        boolean isFocused = this.focused;

        // Passing the same i_2 here and to w0.a ties the element to the source the base modifier
        // uses.
        ToggleModifierElement modifierElement = new ToggleModifierElement(isEnabled, actualSource, null, isFocused, toggleColors, action);
        u1.q_2 finalModifier = withSource.d(modifierElement);

        actualComposer.q(false);
        return finalModifier;
    }
}
