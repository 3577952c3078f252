/*
 * Repeats an ActionButtons call with two stored flags, the summary callbacks and a no-argument
 * callback when invoked with a Composer and an Integer. The stored mask gets bit 0 set before it
 * goes through d1.r_2.B.
 */
package app.library.detail;

import app.document2.SummaryCallbacks;

import androidx.compose.runtime.Composer;

public final class PlayerMuteLambda implements kotlin.jvm.functions.Function2 {
    public final boolean autoPlay;
    public final boolean autoMute;
    public final SummaryCallbacks callbacks;
    public final kotlin.jvm.functions.Function0 onEditorFocus;
    public final int changed;

    /**
     * The constructor only stores its arguments and checks none of them, so a null callbacks value
     * reaches ActionButtons unchanged.
     */
    public PlayerMuteLambda(boolean autoPlay, boolean autoMute, SummaryCallbacks callbacks, kotlin.jvm.functions.Function0 onEditorFocus, int i) {
        this.autoPlay = autoPlay;
        this.autoMute = autoMute;
        this.callbacks = callbacks;
        this.onEditorFocus = onEditorFocus;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int $changed$iv = this.changed | 1;
        DetailSummaryKt.ActionButtons(this.autoPlay, this.autoMute, this.callbacks, this.onEditorFocus, composer, d1.r_2.B($changed$iv));
        return kotlin.Unit.INSTANCE;
    }
}
