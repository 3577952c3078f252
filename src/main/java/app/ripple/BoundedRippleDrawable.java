/*
 * RippleDrawable whose projection depends on boundedness: a bounded ripple gets a white
 * ColorDrawable mask, while an unbounded one reports isProjected as true only while getDirtyBounds
 * runs. The flag is reset right after, so every other isProjected call sees false.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import color.Color2;

public final class BoundedRippleDrawable extends RippleDrawable {
    public Color2 state;
    public boolean projected;
    public final boolean bounded;

    public BoundedRippleDrawable(boolean bounded) {
        super(ColorStateList.valueOf(Color.BLACK), null, bounded ? new ColorDrawable(Color.WHITE) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        if (!bounded) {
            // Only unbounded ripples raise the flag, so the superclass computes dirty bounds as
            // for a projected ripple.
            projected = true;
        }
        Rect dirty = super.getDirtyBounds();
        projected = false;
        return dirty;
    }

    @Override
    public final boolean isProjected() {
        return projected;
    }
}
