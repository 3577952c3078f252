package app.upload

import recording.UploadState

/**
 * Upload state of one recording.
 */
data class UploadJob(
    val onDeviceStartTimeMs: Long,
    val filename: String,
    val sizeBytes: Long,
    val bytesUploaded: Long,
    val state: UploadState,
    val lastErrorMessage: String,
    val serverRecordingId: Long
)
