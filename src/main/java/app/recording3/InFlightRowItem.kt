/*
 * Carries the display data for one pending upload row: timing, label, state, byte progress, last
 * error and server id.
 */
package app.recording3

import recording.UploadState

data class InFlightRowItem(
    val onDeviceStartTimeMs: Long,
    val label: String,
    val uploadState: UploadState,
    val bytesUploaded: Long,
    val sizeBytes: Long,
    val lastErrorMessage: String,
    val serverRecordingId: Long,
)
