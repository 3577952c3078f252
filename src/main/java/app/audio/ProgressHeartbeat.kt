/*
 * Sends one progress report for a recording through the service's recorder client and turns the
 * outcome into an upload closure state. A NOT_FOUND failure maps to GONE, and a reply that is
 * closed or terminal maps to a closed state. Any other reply or failure gives null.
 */
package app.audio

import android.util.Log
import app.grpc.statusOf
import app.upload.UploadClosureMapper
import app.upload.UploadClosureState
import galsaria.CcRecorder
import io.grpc.Status
import kotlin.coroutines.cancellation.CancellationException
import ru.valvitro.recorder.audio.RecorderService

/**
 * Отправляет прогресс записи на сервер.
 * Возвращает состояние закрытия загрузки либо null, если загрузка ещё открыта
 * или запрос не удался по другой причине.
 */
data class ProgressHeartbeat(
    val service: RecorderService,
    val recordingId: Long,
    val startMs: Long,
    val stopTimeMs: Long,
    val endMs: Long,
    val fileSize: Long,
    val uploadedSize: Long,
    val tag: String,
) {
    suspend operator fun invoke(): UploadClosureState? {
        val response = try {
            val recorderClient = service.recorderClient
            // The recorded stop time wins when it is after the start; otherwise the duration runs
            // to endMs, clamped at zero. Example: startMs 1000, stopTimeMs 0, endMs 4500 gives
            // 3500, while endMs 800 gives 0.
            val durationMs = if (stopTimeMs > startMs) stopTimeMs - startMs else maxOf(endMs - startMs, 0L)
            val progressRequest = CcRecorder.ProgressProto.newBuilder().setRecordingId(recordingId).setDurationMs(durationMs).setFileSize(fileSize).setHasVideo(false).setUploadedSize(uploadedSize).apply { if (stopTimeMs > 0) setRecordingStopTime(stopTimeMs) }.build()
            recorderClient.reportProgress(progressRequest)
        } catch (error: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops instead of treating it
            // as a failed heartbeat.
            if (error is CancellationException) throw error
            if (statusOf(error)?.code == Status.Code.NOT_FOUND) return UploadClosureState.GONE
            val reason = error.message
            Log.w("RecorderService", "heartbeat $tag progress ms=$startMs failed: $reason")
            return null
        }

        val status = response.status
        if (response.uploadClosed || UploadClosureMapper.isTerminalStatus(status)) {
            // An error status gives UPLOAD_CLOSED_ERROR; any other closed or terminal reply gives
            // UPLOAD_CLOSED.
            return if (status == CcRecorder.RecordingStatusProto.RECORDING_STATUS_ERROR) UploadClosureState.UPLOAD_CLOSED_ERROR else UploadClosureState.UPLOAD_CLOSED
        }
        return null
    }
}
