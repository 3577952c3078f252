/*
 * Zero-argument callback bound to a fixed int: invoking it boxes the stored value, passes it to
 * the target's onSegmentClick and returns Unit, so one instance per segment index can be built
 * ahead of time.
 */
package app.library.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.document2.TranscriptCallbacks;

public final class IntCallbackAction implements Function0 {
    public final TranscriptCallbacks target;
    public final int value;

    public IntCallbackAction(TranscriptCallbacks callbacks, int value) {
        this.target = callbacks;
        this.value = value;
    }

    @Override
    public final Object invoke() { this.target.onSegmentClick.invoke(Integer.valueOf(this.value)); return Unit.INSTANCE; }
}
