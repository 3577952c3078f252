package app.filesync.store;

/** A queued change. Each variant stands for one kind of mutation. */
public enum OpType {
    /**
     * SwitchMaps indexes by position, so reordering these constants changes that mapping.
     */
    CREATE,
    UPDATE,
    RENAME,
    DELETE,
    FOLDER_CREATE,
    FOLDER_RENAME,
    FOLDER_DELETE
}
