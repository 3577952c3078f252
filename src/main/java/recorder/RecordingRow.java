/*
 * Composable lambda that redraws the recording actions row from the visibility, selection and
 * enabled flags and the three callbacks captured at construction.
 */
package recorder;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecordingRow implements Function2 {
    public final boolean visible;
    public final boolean selected;
    public final Function0 onSelect;
    public final Function0 onLongPress;
    public final Function0 onLongClick;
    public final boolean enabled;
    /**
     * Flags captured from the caller; these, not the value given to invoke, are what reach
     * RecordingActions.
     */
    public final int changedFlags;

    public RecordingRow(boolean visible, boolean selected, Function0 onSelect, Function0 onLongPress, Function0 onLongClick, boolean enabled, int changedFlags) {
        this.visible = visible;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlagsValue) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changedFlagsValue).getClass();
        // The incoming flags are only cast to Integer. The stored flags, with the lowest bit set,
        // go through updateChangedFlags, and the callbacks are passed in the order select, long
        // press, long click.
        int flags = ComposablesKt.updateChangedFlags(changedFlags | 1);
        RecordingScreens.RecordingActions(visible, selected, onSelect, this.onLongPress, onLongClick, enabled, composerImpl, flags);
        return Unit.INSTANCE;
    }
}
