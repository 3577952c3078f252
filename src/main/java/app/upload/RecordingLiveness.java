package app.upload;

/**
 * Marks a recording as LIVE or SEALED; UploadContinuation stores one in its sealed field.
 */
public enum RecordingLiveness {
    LIVE,
    SEALED
}
