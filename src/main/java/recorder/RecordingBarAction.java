/*
 * Composable lambda that redraws the sheet controls with the recording flag and the four callbacks
 * captured at construction. Nothing is computed here: every stored value goes straight to
 * SheetControls.
 */
package recorder;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecordingBarAction implements Function2 {
    public final boolean recording;
    public final Function0 onPause;
    public final Function0 onResume;
    public final Function1 onSelect;
    public final Function0 onClose;

    /**
     * Stores the recording flag and the pause, resume, select and close callbacks exactly as
     * given.
     */
    public RecordingBarAction(boolean recording, Function0 onPause, Function0 onResume, Function1 onSelect, Function0 onClose, int changedFlags) {
        this.recording = recording;
        this.onPause = onPause;
        this.onResume = onResume;
        this.onSelect = onSelect;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlags).getClass();
        // The incoming flags are only cast to Integer, which throws on anything else.
        // SheetControls gets a fixed value passed through updateChangedFlags instead.
        int flags = ComposablesKt.updateChangedFlags(3457);
        RecordingSheetKt.SheetControls(recording, onPause, onResume, this.onSelect, onClose, composerImpl, flags);
        return Unit.INSTANCE;
    }
}
