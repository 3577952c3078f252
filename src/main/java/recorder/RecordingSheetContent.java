/*
 * Holds the arguments of a RecordingScreens.RecordButton call and, when invoked with a Composer,
 * calls RecordButton with them, then returns Unit.
 */
package recorder;

public final class RecordingSheetContent implements oa.p {
    public final RecordButtonState state;
    public final boolean selected;
    public final boolean enabled;
    public final oa.a_2 onToggle;
    public final float elevation;
    public final int flags;
    public final int changed;

    public RecordingSheetContent(RecordButtonState state, boolean selected, boolean enabled, oa.a_2 onToggle, float elevation, int flags, int changed) {
        this.state = state;
        this.selected = selected;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.elevation = elevation;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer)obj2).getClass();
        // The Integer argument is only checked for null. The stored flags get the value-1 bit set
        // and pass through d1.r_2.B, while changed is forwarded unmodified as the last argument.
        int updated = d1.r_2.B(flags | 1);
        RecordingScreens.RecordButton(state, selected, enabled, onToggle, elevation, composer, updated, changed);
        return ba.z_2.a;
    }
}
