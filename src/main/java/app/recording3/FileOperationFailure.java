package app.recording3;

/**
 * Failures of share, delete, move and folder creation operations.
 */
public enum FileOperationFailure {
    /**
     * Declaration order fixes ordinal(), so add new failures at the end.
     */
    SHARE_FAILED,
    DELETE_FAILED,
    MOVE_FAILED,
    FOLDER_CREATE_FAILED,
}
