/*
 * Holds every argument of SliderImpl.Slider and repeats that call on invoke. SliderImpl.Slider
 * stores one in recomposeScope.d with its current arguments. The Integer argument is only
 * null-checked.
 */
package app.slider;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.l_2;
import oa.p;

import u1.q_2;

public final class SliderContent implements p {
    public final float stepSize;
    public final l_2 content;
    public final q_2 modifier;
    public final oa.a_2 onValueStart;
    public final oa.a_2 onValueEnd;
    public final float minValue;
    public final float maxValue;
    public final float stepValue;
    public final boolean enabled;
    public final boolean reversed;

    /**
     * Fields go to Slider by position: stepSize becomes progress, minValue trackHeight, maxValue
     * thumbWidth, stepValue height, enabled showShadow and reversed showOutline.
     */
    public SliderContent(float stepSize, l_2 content, q_2 modifier, oa.a_2 onValueStart, oa.a_2 onValueEnd, float minValue,
            float maxValue, float stepValue, boolean enabled, boolean reversed, int changed) {
        this.stepSize = stepSize;
        this.content = content;
        this.modifier = modifier;
        this.onValueStart = onValueStart;
        this.onValueEnd = onValueEnd;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.enabled = enabled;
        this.reversed = reversed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0_2 composer = (k0_2) obj;
        ((Integer) obj2).getClass();
        // The flags given to Slider come from r_2.B on a fixed constant.
        int flags = r_2.B(14355889);
        SliderImpl.Slider(this.stepSize, this.content, this.modifier, this.onValueStart, this.onValueEnd, this.minValue,
                this.maxValue, this.stepValue, this.enabled, this.reversed, composer, flags);
        return z_2.a;
    }
}
