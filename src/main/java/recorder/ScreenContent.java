/*
 * Wraps RecordingScreens.RecordingRoute as a composable callback, forwarding the recorder model,
 * the start, stop and cancel actions, and the audio, paused and muted flags in constructor order.
 */
package recorder;

import app.functions.ActionFunction;
import app.functions.SuspendFunction2;
import app.ui2.Composer;
import app.ui2.ComposeUtils;
import app.util.Unit;

public final class ScreenContent implements SuspendFunction2 {
    public final HomeViewModel recorder;
    public final ActionFunction onStart;
    public final boolean hasAudio;
    public final ActionFunction onStop;
    public final boolean paused;
    public final boolean muted;
    public final ActionFunction onCancel;
    public final int flags;

    public ScreenContent(HomeViewModel homeViewModel, ActionFunction actionFunction, boolean z, ActionFunction actionFunction2, boolean z2, boolean z3, ActionFunction actionFunction3, int i, int i2) {
        this.recorder = homeViewModel;
        this.onStart = actionFunction;
        this.hasAudio = z;
        this.onStop = actionFunction2;
        this.paused = z2;
        this.muted = z3;
        this.onCancel = actionFunction3;
        // Only the constructor's last int is kept; the int before it is not stored.
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are always ComposeUtils.changedFlags(1), while the stored int is
        // passed as the final argument.
        int iChangedFlags = ComposeUtils.changedFlags(1);
        RecordingScreens.RecordingRoute(this.recorder, this.onStart, this.hasAudio, this.onStop, this.paused, this.muted, this.onCancel, composer, iChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
