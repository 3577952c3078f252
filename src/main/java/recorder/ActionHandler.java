/*
 * Compose content lambda with two shapes chosen by constructor: kind 0 renders
 * RecordingScreens.CancelRecordingRow with the enabled flag and delete callback, any other kind
 * passes the label and flag to q9.c_2.f. Both paths return ba.z_2.a.
 */
package recorder;

public final class ActionHandler implements oa.p {
    public final int kind;
    /**
     * Holds the oa.a_2 callback for kind 0 and the String label for kind 1; invoke casts it by
     * kind, so kind and payload must match.
     */
    public final Object payload;
    public final int level;
    public final boolean enabled;

    public ActionHandler(String label, int level, boolean enabled) {
        this.kind = 1;
        this.payload = label;
        this.enabled = enabled;
        this.level = level;
    }

    public ActionHandler(boolean enabled, oa.a_2 delete, int level) {
        this.kind = 0;
        this.enabled = enabled;
        this.payload = delete;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        switch (kind) {
            case 0 : {
                oa.a_2 onDelete = (oa.a_2) this.payload;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = this.level;
                // The stored level, not changedArg, feeds the callee: bit 0 is set first, e.g.
                // level 4 becomes 5 before d1.r_2.B.
                changed = d1.r_2.B(1 | changed);
                RecordingScreens.CancelRecordingRow(this.enabled, onDelete, composer, changed);
                break;
            }
            default: {
                String label = (String) this.payload;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = this.level;
                changed = d1.r_2.B(1 | changed);
                q9.c_2.f(label, this.enabled, composer, changed);
                break;
            }

        }
        return ba.z_2.a;
    }

}
