/*
 * Finishes a recording once capture ends, with two paths chosen by the stop flag. When the flag is
 * set, it announces cancellation, finishes the writer, deletes the recording directory, runs
 * onCancelled and publishes idle. Otherwise it finishes the writer and derives the final duration
 * from the sample counter and the size from the file on disk. It then updates the stored record,
 * or appends a new one when the update fails with NoSuchElementException, and runs onFinished.
 */
package app.audio

import android.util.Log
import recording.RecognitionModeKind
import recording.RecordingRecord
import recording.RecordingStore
import app.util.logFailure
import app.audio.IdleState as RecorderIdle
import app.audio.PlaybackStateUpdater as RecordingUpdate
import java.io.File
import java.time.Clock
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Завершает цикл записи: закрывает writer и либо удаляет запись при отмене,
 * либо сохраняет итоговые размер и длительность в хранилище.
 */
data class RecordLoop(
    val stopFlag: AtomicBoolean,
    val events: RecorderEventBus,
    val recordingId: Long,
    val onCancelled: () -> Unit,
    val sampleCounterRef: Ref.LongRef,
    val sampleRate: Int,
    val recordingDir: File,
    val fileName: String,
    val clock: Clock,
    val recordingStore: RecordingStore,
    val sessionId: String,
    val recognitionMode: RecognitionModeKind,
    val onFinished: () -> Unit,
    val stopSignalRef: Ref.ObjectRef<*>,
    val writer: OpusWriter,
) {
    suspend fun run() {
        // A set stop flag means cancellation, and this path makes no store update at all.
        if (stopFlag.get()) {
            events.publish(RecordingCancelled(recordingId))
            // Each cleanup step is wrapped in runCatching, so a failing writer or delete is only
            // logged and the later steps, including onCancelled and the idle event, still run.
            runCatching { writer.finish() }.exceptionOrNull()?.let { cause ->
                logFailure("writer.close (cancel) failed: ", cause.message, "RecordLoop")
            }
            runCatching { recordingDir.deleteRecursively() }.exceptionOrNull()?.let { cause ->
                logFailure("recordingDir.deleteRecursively failed: ", cause.message, "RecordLoop")
            }
            onCancelled()
            events.publish(RecorderIdle)
            return
        }

        runCatching { writer.finish() }.exceptionOrNull()?.let { cause ->
            logFailure("writer.close failed: ", cause.message, "RecordLoop")
        }
        // Converts counted samples to milliseconds, for example 96000 samples at a rate of 48000
        // give 2000 ms. Multiplying before dividing keeps sub-second precision, and a zero
        // sampleRate would throw.
        val finalDuration = sampleCounterRef.element * 1000L / sampleRate

        // A missing directory or missing file gives a size of 0 rather than an error.
        val finalSize = if (recordingDir.exists()) {
            File(recordingDir, fileName).let { if (it.exists()) it.length() else 0L }
        } else {
            0L
        }

        val nowMs = clock.millis()
        val updateResult = recordingStore.update(
            recordingId,
            RecordingUpdate(
                finalSize,
                finalDuration,
                nowMs,
            ),
        )
        // Only NoSuchElementException triggers the append fallback; any other update failure is
        // just logged and the record stays as it was.
        if (updateResult.isFailure) {
            if (updateResult.exceptionOrNull() !is NoSuchElementException) {
                Log.e("RecordLoop", "recordingStore.update failed: ${updateResult.exceptionOrNull()?.message}")
            } else {
                // Записи нет в хранилище: добавляем её с итоговыми значениями
                val appendResult = recordingStore.append(
                    RecordingRecord(
                        onDeviceStartTimeMs = recordingId,
                        filename = fileName,
                        sizeBytes = finalSize,
                        durationMs = finalDuration,
                        endedAtMs = nowMs,
                        authFingerprint = sessionId,
                        recognitionMode = recognitionMode,
                    ),
                )
                if (appendResult.isFailure) {
                    Log.e("RecordLoop", "recordingStore append-fallback failed: ${appendResult.exceptionOrNull()?.message}")
                }
            }
        }

        onFinished()
        // Idle is published only while stopSignalRef holds null; otherwise no idle event is sent
        // from here.
        if (stopSignalRef.element == null) {
            events.publish(RecorderIdle)
        }
    }
}
