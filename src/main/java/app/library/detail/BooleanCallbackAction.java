/*
 * Zero-argument callback that reports a menu expansion change to TranscriptCallbacks: mode 0
 * passes true to onGenerateMenuExpandedChange and any other mode passes false. Both paths return
 * Unit, so it can be handed anywhere a Function0 is expected.
 */
package app.library.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.document2.TranscriptCallbacks;

public final class BooleanCallbackAction implements Function0 {
    public final int mode;
    public final TranscriptCallbacks target;

    public BooleanCallbackAction(TranscriptCallbacks callbacks, int flag) {
        this.mode = flag;
        this.target = callbacks;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.onGenerateMenuExpandedChange.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            // Every non-zero mode, including negatives, lands here; for example mode 1 or -3 both
            // pass false.
            default:
                this.target.onGenerateMenuExpandedChange.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
