/*
 * Starts microphone capture for a recording in two steps. CreatePendingRecordingAction reads the
 * current session and appends a placeholder record keyed by recordingId. On success it launches a
 * notifier, tracks the recording and starts StartRecordingAction as the service's recording job;
 * on failure it publishes an IoError event and stops recording. StartRecordingAction hands the
 * frame source, writer, output file and the service's store, events, clock, recorder state and
 * stop flag to runRecordLoop. It also passes the value 48000 and two ScopeLauncher callbacks.
 */
package app.audio

import android.util.Log
import recording.RecognitionModeKind
import recording.RecordingRecord
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import ru.valvitro.recorder.audio.RecorderService
import app.audio.CaptureMode as MicMode
import app.audio.IoError as PersistenceError
import app.audio.ScopeLauncher as RecordLoopCallback
import app.recording2.runRecordLoop
import kotlinx.coroutines.flow.Flow
import session.SessionRecord
import java.io.File

/**
 * Запускает цикл записи с микрофона для уже созданной записи.
 */
data class StartRecordingAction(
    val variant: MicMode,
    val action: () -> FrameProducer,
    val channels: Int,
    val opusWriter: OpusWriter,
    val outputFile: File,
    val service: RecorderService,
    val fileName: String,
    val recordingId: Long,
    val sessionId: String,
    val metadata: RecognitionModeKind,
) {
    suspend fun run() {
        Log.i("RecorderService", "action=micRecordingStarted mode=$variant")
        // The loop gets the service's own stop flag and event bus, so stopping the service is seen
        // by this loop. The two callbacks are built for the same recordingId and differ only in
        // their last argument, 0 and 1.
        runRecordLoop(
            action,
            channels,
            opusWriter,
            outputFile,
            service.recordingStore,
            service.events,
            service.clock,
            fileName,
            recordingId,
            sessionId,
            metadata,
            48000,
            service.recorderState,
            service.stopFlag,
            RecordLoopCallback(service, recordingId, 0),
            RecordLoopCallback(service, recordingId, 1),
        )
    }
}

/**
 * Создаёт черновик записи в хранилище и запускает запись.
 * Если хранилище недоступно, публикует ошибку и останавливает запись.
 */
data class CreatePendingRecordingAction(
    val service: RecorderService,
    val recordingId: Long,
    val fileName: String,
    val metadata: RecognitionModeKind,
    val variant: MicMode,
    val action: () -> FrameProducer,
    val channels: Int,
    val opusWriter: OpusWriter,
    val outputFile: File,
) {
    suspend fun run() {
        // Only the first emitted session is used; a null session or an empty flow leaves the
        // fingerprint empty.
        val session = (service.sessionStore.sessionFlow as Flow<SessionRecord?>).firstOrNull()
        val sessionId = session?.authFingerprint ?: ""
        // The placeholder has zero size, duration and end time; RecordLoop later overwrites these
        // through recordingStore.update with the final values.
        val appendResult = service.recordingStore.append(
            RecordingRecord(
                onDeviceStartTimeMs = recordingId,
                filename = fileName,
                sizeBytes = 0L,
                durationMs = 0L,
                endedAtMs = 0L,
                authFingerprint = sessionId,
                recognitionMode = metadata,
            ),
        )
        if (appendResult.isFailure) {
            Log.e("RecorderService", "store.append(Pending) failed: ${appendResult.exceptionOrNull()?.message}")
            val message = appendResult.exceptionOrNull()?.message ?: "unknown"
            service.events.publish(ErrorResult(PersistenceError("Persistent store unavailable: $message")))
            // Nothing is launched on this path, so no record loop runs for a recording that was
            // never stored.
            service.stopRecording()
        } else {
            service.scope.launch { RecordingNotifier(service, recordingId, 1).invoke(this) }
            service.trackRecording(recordingId)
            // Launching happens only after a successful append, and the job is kept in
            // recordingJob so the service holds a handle to the running loop.
            service.recordingJob = service.scope.launch {
                StartRecordingAction(
                    variant,
                    action,
                    channels,
                    opusWriter,
                    outputFile,
                    service,
                    fileName,
                    recordingId,
                    sessionId,
                    metadata,
                ).run()
            }
        }
    }
}
