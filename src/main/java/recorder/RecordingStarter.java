/*
 * Wraps RecordingScreens.ElapsedTimerContent as a composable callback for the captured timeout and
 * the audio and video flags; the constructor's int argument is not stored.
 */
package recorder;

import app.functions.SuspendFunction2;
import app.ui2.Composer;
import app.ui2.ComposeUtils;
import app.util.Unit;

public final class RecordingStarter implements SuspendFunction2 {
    public final long timeoutMs;
    public final boolean audioEnabled;
    public final boolean videoEnabled;

    public RecordingStarter(long timeoutMs, boolean audioEnabled, boolean videoEnabled, int i) {
        this.timeoutMs = timeoutMs;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Unlike the other wrappers here, the flags come from the constant 385 rather than from a
        // field.
        int iChangedFlags = ComposeUtils.changedFlags(385);
        RecordingScreens.ElapsedTimerContent(this.timeoutMs, this.audioEnabled, this.videoEnabled, composer, iChangedFlags);
        return Unit.INSTANCE;
    }
}
