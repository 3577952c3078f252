/*
 * Stores label, checked, enabled, description and onClick for one PlayerBarKt.PlayerMessage call
 * and replays it when invoked with a composer. The incoming integer is checked only by a cast. The
 * stored flags are sent with bit 0 set through r_2.B, and changed goes through untouched.
 */
package app.library.detail;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.a_2;
import oa.p;

public final class ToggleItemContent implements p {
    public final String label;
    public final boolean checked;
    public final boolean enabled;
    public final String description;
    public final a_2 onClick;
    public final int flags;
    public final int changed;

    public ToggleItemContent(String label, boolean checked, boolean enabled, String description,
                             a_2 onClick, int flags, int changed) {
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
        this.description = description;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k0_2 composer = (k0_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on before r_2.B, e.g. stored flags 6 become 7 before the conversion.
        int nextChanged = r_2.B(this.flags | 1);
        PlayerBarKt.PlayerMessage(this.label, this.checked, this.enabled, this.description, this.onClick, composer, nextChanged, this.changed);
        return z_2.a;
    }
}
