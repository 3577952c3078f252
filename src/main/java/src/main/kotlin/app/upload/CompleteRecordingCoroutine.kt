/*
 * Builds a completion message from the recording's id and its on-device end time, then sends it
 * through the coordinator's recording client; run does nothing beyond that single call.
 */
package app.upload

import galsaria.CcRecorder
import app.recorder.RecorderClient
import recording.RecordingRecord

class CompleteRecordingCoroutine(
    private val coordinator: UploadCoordinator,
    private val recordingId: Long,
    private val recording: RecordingRecord
) {
    suspend fun run() {
        // Tells the server that the recording is complete.
        val uploader = coordinator.recordingClient
        val complete =
            CcRecorder.RecordingCompleteProto.newBuilder()
                .setRecordingId(recordingId)
                .setOnDeviceStopTimeMs(recording.endedAtMs)
                .build()
        uploader.completeRecording(complete)
    }
}
