/*
 * Kinds of user-facing message that a ShowMessage effect carries; the constants have no fields and
 * differ only by identity and order.
 */
package app.document2;

public enum MessageKind {
    COPIED,
    SHARE_FAILED,
    RENAME_FAILED,
    DELETE_FAILED,
    MOVED,
    MOVE_FAILED,
    DOCUMENT_SAVE_FAILED,
    DOCUMENT_DELETED,
    DOCUMENT_DELETE_FAILED,
    FILE_SHARE_FAILED,
    GENERATION_STARTED,
    GENERATION_READY,
    GENERATION_FAILED,
    GENERATION_STALLED,
    GENERATION_REFUSED_PROCESSING,
    GENERATION_LIMIT,
    GENERATION_NOT_FOUND
}
