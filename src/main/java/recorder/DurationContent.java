/*
 * Wraps RecordingScreens.RecordingElapsedTime as a composable callback, replaying the captured
 * duration in milliseconds, the audio and video flags, and the stored flags.
 */
package recorder;

import app.functions.SuspendFunction2;
import app.ui2.Composer;
import app.ui2.ComposeUtils;
import app.util.Unit;

public final class DurationContent implements SuspendFunction2 {
    public final long durationMs;
    public final boolean audio;
    public final boolean video;
    public final int flags;

    public DurationContent(long j, boolean z, boolean z2, int i) {
        this.durationMs = j;
        this.audio = z;
        this.video = z2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored flags before ComposeUtils.changedFlags, e.g. 4 becomes 5.
        int iChangedFlags = ComposeUtils.changedFlags(this.flags | 1);
        RecordingScreens.RecordingElapsedTime(this.durationMs, this.audio, this.video, composer, iChangedFlags);
        return Unit.INSTANCE;
    }
}
