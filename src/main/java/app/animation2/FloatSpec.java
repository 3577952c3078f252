/*
 * Immutable pair bundling a Float value with an AnimationSpec; both fields are final and are set
 * only by the constructor.
 */
package app.animation2;

import androidx.compose.animation.core.AnimationSpec;

public final class FloatSpec {
    public final Float value;
    public final AnimationSpec spec;

    public FloatSpec(Float value, AnimationSpec animationSpec) {
        this.value = value;
        this.spec = animationSpec;
    }
}
