/*
 * Function2 that calls RecordingDetailContent.showScreen with the mode, callbacks, Function0 and
 * SnackbarHostState captured at construction, taking the Composer from its first argument.
 */
package app.document2;

public final class ContentRendererWithModifier implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.material3.SnackbarHostState callback;
    public final DetailMode owner;
    public final RecordingDetailCallbacks target;
    public final kotlin.jvm.functions.Function0 modifier;
    public final int flags;
    public final int changed;

    public ContentRendererWithModifier(DetailMode uiEvent2, RecordingDetailCallbacks recordingDetailCallbacks,
                                       kotlin.jvm.functions.Function0 modifier,
                                       androidx.compose.material3.SnackbarHostState callback, int flags, int changed) {
        this.owner = uiEvent2;
        this.target = recordingDetailCallbacks;
        this.modifier = modifier;
        this.callback = callback;
        this.flags = flags;
        this.changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // flags is ORed with 1 before being passed on, so its low bit is always set: 4 becomes 5
        // and 5 stays 5. changed is passed through unchanged.
        RecordingDetailContent.showScreen(this.owner, this.target, this.modifier,
                this.callback, composer, d1.r_2.B(this.flags | 1), this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
