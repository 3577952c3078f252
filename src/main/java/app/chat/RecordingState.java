/*
 * Nine recording states, from DRAFT through COMPLETED, plus PROCESSING_BLOCKED, ERROR and UNKNOWN.
 */
package app.chat;

public enum RecordingState {
    DRAFT,
    RECORDING,
    UPLOADING,
    UPLOAD_COMPLETE,
    POST_PROCESSING,
    COMPLETED,
    PROCESSING_BLOCKED,
    ERROR,
    UNKNOWN
}
