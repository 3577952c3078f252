/*
 * Composable lambda that redraws the recording panel with the duration, flags, title and four
 * callbacks captured at construction.
 */
package recorder;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecordingOverlay implements Function2 {
    public final Long duration;
    public final boolean isEnabled;
    public final String title;
    public final boolean isSelected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * Changed flags recorded by the caller at construction; invoke passes these on, not the ones
     * it receives.
     */
    public final int changedFlags;

    public RecordingOverlay(Long duration, boolean isEnabled, String title, boolean isSelected, Function0 onClick, Function0 onLongClick, Function0 onDismiss, Function0 onConfirm, int changedFlags) {
        this.duration = duration;
        this.isEnabled = isEnabled;
        this.title = title;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlagsValue) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlagsValue).intValue();
        // The stored flags, with the lowest bit set, go through updateChangedFlags before reaching
        // RecordingPanel. The duration is a boxed Long handed on as the same reference, so a null
        // duration reaches the panel as null.
        int flags = ComposablesKt.updateChangedFlags(changedFlags | 1);
        RecordingSheetKt.RecordingPanel(duration, isEnabled, title, this.isSelected, onClick, onLongClick, onDismiss, onConfirm, composerImpl, flags);
        return Unit.INSTANCE;
    }
}
