/*
 * Toggle node on w_2 whose constructor forwards every argument unchanged; R0 adds the current
 * checked value under y_2.J in the given scope.
 */
package toggle;

import app.handlers.a0_2;
import app.handlers.b0_2;
import app.handlers.c0_2;
import app.handlers.k_2;
import app.handlers.y_2;

import v.w_2;
import v.z0_2;

import z.i_2;

public final class ToggleNode extends w_2 {
    /**
     * Read on each R0 call, so a change is published the next time R0 runs.
     */
    public boolean checked;

    @Override
    public final void R0(c0_2 scope) {
        boolean initialChecked = checked;
        ua.f_2[] pRefs = a0_2.a;
        ua.f_2 pRef = pRefs[23];
        b0_2 key = y_2.J;
        scope.a(key, initialChecked);
    }

    public ToggleNode(i_2 host, z0_2 modifier, boolean enabled, boolean focused, String label, k_2 colors, oa.a_2 onClick) {
        super(host, modifier, enabled, focused, label, colors, onClick);
    }
}
