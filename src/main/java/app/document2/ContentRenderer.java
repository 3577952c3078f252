/*
 * Function2 that, when invoked with a Composer, renders RecordingDetailContent.showContent for the
 * LoadedState, callbacks and Function1 captured at construction.
 */
package app.document2;

public final class ContentRenderer implements kotlin.jvm.functions.Function2 {
    /**
     * Picks a branch in invoke, but both branches make the same call, so any index value gives the
     * same output.
     */
    public final int index;
    public final LoadedState owner;
    public final RecordingDetailCallbacks target;
    public final kotlin.jvm.functions.Function1 callback;

    public ContentRenderer(LoadedState loadedState, RecordingDetailCallbacks recordingDetailCallbacks,
                           kotlin.jvm.functions.Function1 callback, int flags,
                           int index) {
        this.index = index;
        this.owner = loadedState;
        this.target = recordingDetailCallbacks;
        this.callback = callback;
    }

    /**
     * Casts the first argument to Composer, ignores the second, and returns Unit.
     */
    public final Object invoke(Object obj, Object obj2) {
        int select = this.index;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (select) {
            case 0:
                RecordingDetailContent.showContent(this.owner, this.target,
                        this.callback, composer, d1.r_2.B(1));
                break;
            default:
                RecordingDetailContent.showContent(this.owner, this.target,
                        this.callback, composer, d1.r_2.B(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
