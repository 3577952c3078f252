/*
 * Builds three shared tween specs once, at class load: a 120 ms linear one and two eased ones at
 * 150 and 120 ms, all with no delay.
 */
package app.ui;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

/**
 * Shared tween animation specs.
 */
public abstract class AnimationSpecs {
    public static final TweenSpec fastLinear;
    public static final TweenSpec slowEase;
    public static final TweenSpec fastEase;

    static {
        // One easing instance serves both eased specs.
        CubicBezierEasing easing = new CubicBezierEasing(0.4F, 0.0F, 0.6F, 1.0F);
        fastLinear = new TweenSpec(120, 0, EasingKt.getLinearEasing());
        slowEase = new TweenSpec(150, 0, easing);
        fastEase = new TweenSpec(120, 0, easing);
    }
}
