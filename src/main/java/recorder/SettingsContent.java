/*
 * Wraps RecordingScreens.HomeScreen as a composable callback, passing the captured flow collector,
 * repository, home callbacks, compact and enabled flags, and the dismiss action.
 */
package recorder;

import app.functions.ActionFunction;
import app.functions.SuspendFunction2;
import app.theme.RecordingRepository;
import app.ui2.Composer;
import app.ui2.ComposeUtils;
import app.util.Unit;

public final class SettingsContent implements SuspendFunction2 {
    public final SummaryFlowCollector state;
    public final RecordingRepository theme;
    public final HomeCallbacks callbacks;
    public final boolean compact;
    public final boolean enabled;
    public final ActionFunction onDismiss;
    /**
     * flagsA and flagsB arrive as the constructor's last two ints and are kept separately because
     * they reach HomeScreen in different ways.
     */
    public final int flagsA;
    public final int flagsB;

    public SettingsContent(SummaryFlowCollector summaryFlowCollector, RecordingRepository recordingRepository, HomeCallbacks homeCallbacks, boolean z, boolean z2, ActionFunction actionFunction, int i, int i2) {
        this.state = summaryFlowCollector;
        this.theme = recordingRepository;
        this.callbacks = homeCallbacks;
        this.compact = z;
        this.enabled = z2;
        this.onDismiss = actionFunction;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // flagsA gets bit 0 set before ComposeUtils.changedFlags, e.g. 6 becomes 7, while flagsB
        // is passed through untouched as the last argument.
        int iChangedFlags = ComposeUtils.changedFlags(this.flagsA | 1);
        RecordingScreens.HomeScreen(this.state, this.theme, this.callbacks, this.compact, this.enabled, this.onDismiss, composer, iChangedFlags, this.flagsB);
        return Unit.INSTANCE;
    }
}
