// The recorder calls that RecorderClient makes on the gRPC service galsaria.Recorder. Written from RecorderClient.
package app.recorder

import galsaria.CcRecorder

interface RecorderApi {
    suspend fun startRecording(proto: CcRecorder.RecordingStartedProto): CcRecorder.RecordingInfoProto
    suspend fun completeRecording(proto: CcRecorder.RecordingCompleteProto)
    suspend fun completeUpload(proto: CcRecorder.UploadingCompleteProto)
    suspend fun reportProgress(proto: CcRecorder.ProgressProto): CcRecorder.ProgressResponseProto
}
