/*
 * Re-invocation callback for ToolbarPopupContent.ToolbarIcon that keeps its int and long arguments
 * and its flags. Both switch branches make the same call, so kind does not change the result.
 */
package texttoolbar;

import ba.Unit;

import app.ui2.k0_2;

public final class ToolbarComposableFlags implements oa.p {
    public final int kind;

    public final int changed;
    public final long timestamp;
    public final int flags;


    /**
     * The constructor takes changed, flags, kind, timestamp, while ToolbarIcon receives changed,
     * timestamp, the composer and flags | 1, so callers must follow this order.
     */
    public ToolbarComposableFlags(int changed, int flags, int kind, long timestamp) {
        this.kind = kind;
        this.changed = changed;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        k0_2 composer = (k0_2) first;
        ((Integer) second).intValue();
        switch (kind) {
            case 0: {
                int updatedFlags = d1.r_2.B(this.flags | 1);
                ToolbarPopupContent.ToolbarIcon(this.changed, this.timestamp, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = d1.r_2.B(this.flags | 1);
                ToolbarPopupContent.ToolbarIcon(this.changed, this.timestamp, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
