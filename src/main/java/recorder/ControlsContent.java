/*
 * Adapts the live controls renderer to a two-argument composable callback: each call takes the
 * Composer from the first argument and forwards the captured state, lock flag, callbacks and
 * modifier to LiveComposables.renderComposer.
 */
package recorder;

import app.functions.SuspendFunction2;
import app.ui.Modifier;
import app.ui2.Composer;
import app.ui2.ComposeUtils;
import app.util.Unit;

public final class ControlsContent implements SuspendFunction2 {
    public final LiveFeedState state;
    public final boolean locked;
    public final LiveComposerCallbacks actions;
    public final Modifier modifier;
    public final int flagsA;
    public final int flagsB;

    public ControlsContent(LiveFeedState liveFeedState, boolean z, LiveComposerCallbacks liveComposerCallbacks, Modifier modifier, int i, int i2) {
        this.state = liveFeedState;
        this.locked = z;
        this.actions = liveComposerCallbacks;
        this.modifier = modifier;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on flagsA before it goes through ComposeUtils.changedFlags, e.g. 4 becomes
        // 5; flagsB is passed on unchanged as the last argument.
        int iChangedFlags = ComposeUtils.changedFlags(this.flagsA | 1);
        LiveComposables.renderComposer(this.state, this.locked, this.actions, this.modifier, composer, iChangedFlags, this.flagsB);
        return Unit.INSTANCE;
    }
}
