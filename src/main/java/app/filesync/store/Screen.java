package app.filesync.store;

/**
 * The screen SyncStateHolder.currentScreen holds. Written from SyncStateHolder alone (its only user in the tree),
 * which uses no member of it; the real type is not identified yet.
 */
public interface Screen {
}
