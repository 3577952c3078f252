/*
 * Zero-size ViewGroup hosting ripple views: it starts with one RippleView registered in both lists
 * and keeps children unclipped so ripples can draw beyond its bounds. requestLayout and onLayout
 * do nothing, and onMeasure always reports 0×0.
 */
package app.ripple;

import android.content.Context;
import android.view.ViewGroup;

import pool.ObjectPool;

import java.util.ArrayList;

import ru.valvitro.recorder.R;

public final class RippleContainer extends ViewGroup {
    public final int maxRipples = 5;
    public final ArrayList ripples;
    public final ArrayList rippleViews;
    public final ObjectPool pool;
    public int visibleCount;

    public RippleContainer(Context context) {
        super(context);
        ripples = new ArrayList();
        rippleViews = new ArrayList();
        pool = new ObjectPool(7);
        setClipChildren(false);
        RippleView rippleView = new RippleView(context);
        addView(rippleView);
        ripples.add(rippleView);
        rippleViews.add(rippleView);
        // Starts at 1 to match the single view added above.
        visibleCount = 1;
        // Tag marks the container so the layout inspector hides it.
        setTag(R.id.hide_in_inspector_tag, Boolean.valueOf(true));
    }

    @Override
    public final void requestLayout() {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
