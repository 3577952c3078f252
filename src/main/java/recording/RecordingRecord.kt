/*
 * Holds one recording's file details, upload progress, auth fingerprint and recognition mode as an
 * immutable data class value.
 */
package recording

data class RecordingRecord(
    val onDeviceStartTimeMs: Long,
    val filename: String,
    val sizeBytes: Long,
    val durationMs: Long,
    val endedAtMs: Long,
    val serverRecordingId: Long,
    val uploadState: UploadState,
    val bytesUploaded: Long,
    val lastErrorMessage: String,
    val lastActivityMs: Long,
    val authFingerprint: String,
    val recognitionMode: RecognitionModeKind,
) {

    /**
     * Builds a not-yet-uploaded record: server id 0, state PENDING, zero bytes uploaded, empty
     * error message and last activity 0, with the other fields taken as given.
     */
    constructor(
        onDeviceStartTimeMs: Long,
        filename: String,
        sizeBytes: Long,
        durationMs: Long,
        endedAtMs: Long,
        authFingerprint: String,
        recognitionMode: RecognitionModeKind,
    ) : this(
        onDeviceStartTimeMs = onDeviceStartTimeMs,
        filename = filename,
        sizeBytes = sizeBytes,
        durationMs = durationMs,


endedAtMs = endedAtMs,
        serverRecordingId = 0L,
        uploadState = UploadState.PENDING,
        bytesUploaded = 0L,
        lastErrorMessage = "",
        lastActivityMs = 0L,
        authFingerprint = authFingerprint,
        recognitionMode = recognitionMode,
    )
}
