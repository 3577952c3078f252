package app.ui;

import app.animation.CubicEasing;
import app.animation.Easings;
import app.animation.TweenSpec;

/**
 * Shared tween animation specs.
 */
public abstract class AnimationSpecs {
    /**
     * fastLinear and fastEase share the 120 value. slowEase differs only in using 150.
     */
    public static final TweenSpec fastLinear;
    public static final TweenSpec slowEase;
    public static final TweenSpec fastEase;

    static {
        // Shared by slowEase and fastEase, so editing it changes both.
        CubicEasing easing = new CubicEasing(0.4F, 0.0F, 0.6F, 1.0F);
        fastLinear = new TweenSpec(120, Easings.LINEAR, 2);
        slowEase = new TweenSpec(150, easing, 2);
        fastEase = new TweenSpec(120, easing, 2);
    }
}
