/*
 * Drives one resumable upload over a bidirectional stream. Requests go into a bounded channel that
 * the stub consumes as a flow, and responses are pumped into a receive channel in the caller's
 * scope. After the initial parameters are sent, the first response either ends the upload or
 * supplies the resume position. That position is stored in the coordinator's shared byte counter,
 * keyed by start time. Progress reporting and streaming then run side by side, and stored progress
 * is updated once both finish.
 */
package app.upload

import android.util.Log
import ie.AudioSource
import app.recorder.RecorderClient
import app.recorder.UploadStreamHandle
import galsaria.CcRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import recording.RecordingRecord
import java.util.concurrent.atomic.AtomicLong
import java.util.function.Function
import kotlin.jvm.internal.Ref

class UploadRecordingCoroutine(
    private val coordinator: UploadCoordinator,
    private val recordingId: Long,
    private val recording: RecordingRecord,
    private val onDeviceStartTimeMs: Long,
    private val mode: RecordingLiveness,
    private val file: AudioSource
) {

    /**
     * Opens the bidirectional upload stream, sends the initial parameters and streams [file]
     * from the position the server confirms.
     *
     * If the server's first response reports the recording as completed, the outbound
     * channel is closed and nothing more is sent.
     */
    suspend fun run(scope: CoroutineScope) {
        val uploader = coordinator.recordingClient
        // Capacity 8 lets the sender get up to eight messages ahead of the stub before send
        // suspends.
        val requests = Channel<CcRecorder.UploadStreamProto>(8)
        val responses = uploader.stub.upload(requests.consumeAsFlow()).produceIn(scope)
        val stream = UploadStreamHandle(requests, responses)
        val builder = CcRecorder.UploadStreamParamsProto.newBuilder()
            .setRecordingId(recordingId)
            .setFilename(recording.filename)
            .setFileType(CcRecorder.RecordingFileTypeProto.AUDIO)
            .setOnDeviceStartTimeMs(onDeviceStartTimeMs)
        // Maps the recording's mode by its declaration order.
        val recognitionMode = when (recording.recognitionMode.ordinal) {
            0 -> CcRecorder.RecognitionModeTypeProto.independent_channels
            1 -> CcRecorder.RecognitionModeTypeProto.single_source
            2 -> CcRecorder.RecognitionModeTypeProto.independent_channels
            else -> throw NoWhenBranchMatchedException()
        }
        val initial = CcRecorder.UploadStreamProto.newBuilder()
            .setInitial(builder.setRecognitionModeForAudio(recognitionMode).setDeviceName("cc-android").build())
            .build()
        // The initial message goes out first, and the first reply is awaited only after it has
        // been sent.
        requests.send(initial)
        Log.i("UploadCoordinator", "upload start recording_id=$recordingId mode=$mode")

        val first = stream.recv.receive()
        if (first.completed) {
            Log.i("UploadCoordinator", "upload short-circuit ms=$onDeviceStartTimeMs server completed=true")
            stream.send.close()
            return
        }
        val confirmedPosition = first.confirmedPosition

        // computeIfAbsent reuses any counter already present for this start time, and set then
        // overwrites it with the server's confirmed position, for example 4096 after a reconnect.
        val bytesUploaded = coordinator.uploadedBytes.computeIfAbsent(onDeviceStartTimeMs, Function { AtomicLong() })
        bytesUploaded.set(confirmedPosition)

        // Seeks the source to the confirmed byte so that bytes the server already holds are not
        // sent again.
        file.stream.seek(confirmedPosition)
        // Starts at 0 and is read and written by the response pump through the ref.
        val lastReportMs = Ref.LongRef()
        // coroutineScope returns only after both the launched reporter and streamUpload complete,
        // and a failure in either one cancels the other.
        coroutineScope {
            launch {
                runProgressReports(
                    handle = stream,
                    confirmed = bytesUploaded,
                    self = coordinator,
                    lastPersistTime = lastReportMs,
                    recordingId = onDeviceStartTimeMs
                )
            }
            streamUpload(
                input = file,
                handle = stream,
                position = Ref.LongRef().apply { element = confirmedPosition },
                self = coordinator, recordingId = onDeviceStartTimeMs, scope = this
            )
        }

        // Persists the final count once streaming ends; the lambda reads the shared counter at
        // update time.
        coordinator.store.updateProgress(onDeviceStartTimeMs) { bytesUploaded.get() }
        val finalBytes = bytesUploaded.get()
        Log.i("UploadCoordinator", "upload complete recording_id=$recordingId bytes=$finalBytes")
    }
}
