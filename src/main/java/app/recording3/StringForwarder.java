/*
 * Calls LibraryComposablesKt.ActionTrigger again with the click handler, enabled flag, label and
 * selected state captured at construction, using the composer given as the first argument.
 */
package app.recording3;

public final class StringForwarder implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final String label;
    public final boolean selected;
    public final int changedFlags;
    public final int defaultFlags;

    public StringForwarder(kotlin.jvm.functions.Function0 onClick, boolean enabled, String label, boolean selected, int changedFlags,
            int defaultFlags) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.label = label;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets its low bit set before d1.r_2.B, while defaultFlags passes through
        // unchanged.
        int updatedFlags = d1.r_2.B(this.changedFlags | 1);
        LibraryComposablesKt.ActionTrigger(this.onClick, this.enabled, this.label, this.selected, composer, updatedFlags,
                this.defaultFlags);
        return ba.z_2.a;
    }
}
