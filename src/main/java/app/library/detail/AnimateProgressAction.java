/*
 * Stops a running progress when invoked: it clears the enabled state, then turns the current
 * progress fraction into an elapsed amount by scaling it with duration, and hands that to onValue.
 */
package app.library.detail;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimateProgressAction implements Function0 {
    public final Function1 onValue;
    public final long duration;
    public final MutableState enabled;
    public final MutableState progress;

    public AnimateProgressAction(Function1 onValue, long duration, MutableState enabled, MutableState progress) {
        this.onValue = onValue;
        this.duration = duration;
        this.enabled = enabled;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        // Cleared before the callback runs, so onValue already sees the state disabled.
        enabled.setValue(false);
        // The float product is truncated toward zero, e.g. progress 0.25 with duration 8000 gives
        // 2000, and 0.3337 gives 2669.
        Long elapsed = (long) (((Number) progress.getValue()).floatValue() * duration);
        onValue.invoke(elapsed);
        return Unit.INSTANCE;
    }
}
