/*
 * Forwards the row item's folder id to onSelect when invoked. All three kind values do the same,
 * so kind only separates otherwise identical instances.
 */
package app.recording3;

public final class LongCallbackAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final FolderRowItem item;

    public LongCallbackAction(kotlin.jvm.functions.Function1 onSelect, FolderRowItem item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The folder id is read on each invoke rather than when the action is built, so
                // the value passed is whatever getFolderId returns at that moment.
                Long folderId = this.item.getFolderId();
                this.onSelect.invoke(folderId);
                return ba.z_2.a;
            case 1:
                Long folderId2 = this.item.getFolderId();
                this.onSelect.invoke(folderId2);
                return ba.z_2.a;
            default:
                Long folderId3 = this.item.getFolderId();
                this.onSelect.invoke(folderId3);
                return ba.z_2.a;
        }
    }
}
