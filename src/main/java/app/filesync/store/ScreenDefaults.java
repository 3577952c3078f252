package app.filesync.store;

/** SyncStateHolder's starting screen. Nothing in the tree names one, so none (null) until the type is identified. */
public final class ScreenDefaults {
    private ScreenDefaults() {
    }

    public static final Screen initial = null;
}
