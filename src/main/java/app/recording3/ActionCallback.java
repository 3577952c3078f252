/*
 * Maps a fixed kind code to one call of onSelect with a preset value: a SectionTab for kinds 0 and
 * 1, the index 0 or 1 for kinds 2 and 3, and true, true or false for kinds 4 to 6. Any other kind
 * skips onSelect and builds a closed DrawerState instead.
 */
package app.recording3;

public final class ActionCallback implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * Kind 7 matches no numbered case, so instances built here always take the default branch of
     * invoke.
     */
    public ActionCallback(kotlin.jvm.functions.Function1 onSelect) {
        this.kind = 7;
        this.onSelect = onSelect;
    }

    public ActionCallback(int kind, kotlin.jvm.functions.Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.jvm.functions.Function1 onSelect = this.onSelect;
        switch (kind) {
            case 0:
                onSelect.invoke(SectionTab.RECENT);
                return ba.z_2.a;
            case 1:
                onSelect.invoke(SectionTab.FOLDERS);
                return ba.z_2.a;
            case 2:
                Integer index = 0;
                onSelect.invoke(index);
                return ba.z_2.a;
            case 3:
                Integer index2 = 1;
                onSelect.invoke(index2);
                return ba.z_2.a;
            case 4:
                onSelect.invoke(Boolean.TRUE);
                return ba.z_2.a;
            case 5:
                onSelect.invoke(Boolean.TRUE);
                return ba.z_2.a;
            case 6:
                onSelect.invoke(Boolean.FALSE);
                return ba.z_2.a;
            default:
                // onSelect becomes the DrawerState's confirm-state-change check rather than being
                // called here.
                return new androidx.compose.material3.DrawerState(androidx.compose.material3.DrawerValue.Closed, onSelect);
        }
    }
}
