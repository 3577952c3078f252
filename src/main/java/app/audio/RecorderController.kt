/*
 * Tracks recorder state and collects a mono 16-bit PCM capture of incoming audio. onRecordingState
 * publishes each state, and on any state that is not ActiveState it drops the capture buffer,
 * clears capturing and resets the session list. appendFrames adds to the buffer only while
 * capturing is true and a buffer exists. stopQuestionCapture detaches the buffer and returns its
 * bytes. The lock guards the capture reference and its contents, so a detach never interleaves
 * with a partial append.
 */
package app.audio

import android.content.Context
import android.content.Intent
import android.util.Log
import app.ui2.AudioBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import ru.valvitro.recorder.audio.RecorderService
import app.audio.IdleState as ChatEventProcessor
import app.audio.StartingState as RecordingStopped

internal class RecorderController(
    val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Null means nothing is armed; it is read and replaced only under lock.
     */
    private var capture: AudioBuffer? = null

    private val _recordingState = MutableStateFlow<StateMarker>(ChatEventProcessor)
    val recordingState: StateFlow<StateMarker> = _recordingState.asStateFlow()
    /** The writable state, as androidx/lifecycle/k_2 kind 7 (the start) moves it Idle -> Preparing -> Starting. */
    val state: MutableStateFlow<StateMarker> get() = _recordingState
    private val _sessionState = MutableStateFlow(ca.u_2.l)
    val sessionState: StateFlow<List<*>> = _sessionState.asStateFlow()

    /**
     * Guards capture and writes to its stream; the drop in onRecordingState also clears capturing
     * inside it.
     */
    private val lock = Any()
    private val _capturing = MutableStateFlow(false)
    val capturing: StateFlow<Boolean> = _capturing.asStateFlow()

    fun appendFrames(samples: ShortArray, frames: Int, channelCount: Int, sampleRate: Int) {
        val capReached: Boolean
        synchronized(lock) {
            if (!_capturing.value) return
            val c = capture ?: return
            // Frames at any other rate are discarded whole, so the buffer only ever holds 48000 Hz
            // data.
            if (sampleRate != 48_000) {
                Log.w("RecorderController", "questionCapture: dropping frames, rate=$sampleRate != 48000")
                return
            }
            if (frames > 0 && channelCount > 0) {
                val remaining = c.maxFrames - c.frameCount
                if (remaining > 0) {
                    // Clamps by the requested frames, the room left, and the whole frames present
                    // in the array; e.g. frames=480, remaining=100, samples.size=800 with 2
                    // channels gives min(480, 100, 400)=100.
                    val n = minOf(frames, remaining, samples.size / channelCount)
                    if (n > 0) {
                        // Keeps only the first channel, written as 16-bit little-endian PCM.
                        for (i in 0 until n) {
                            // Frame i of the interleaved array starts at i*channelCount, which is
                            // where its first-channel sample sits.
                            val s = samples[i * channelCount].toInt()
                            // Low byte first; e.g. sample -2 writes 0xFE then 0xFF.
                            c.bytes.write(s and 0xFF)
                            c.bytes.write((s shr 8) and 0xFF)
                        }
                        c.frameCount += n
                    }
                }
            }
            // Evaluated inside the lock so it reflects this call's own append.
            capReached = c.frameCount >= c.maxFrames
        }
        // The buffer stays armed after the cap, so stopQuestionCapture can still collect it; later
        // calls return at the capturing check.
        if (capReached && _capturing.value) {
            Log.i("RecorderController", "questionCapture: duration cap reached, accumulation stopped")
            _capturing.value = false
        }
    }

    fun onRecordingState(state: StateMarker) {
        _recordingState.value = state
        val active = state is ActiveState
        if (!active) {
            val hadCapture = synchronized(lock) {
                val armed = capture != null
                capture = null
                _capturing.value = false
                armed
            }
            if (hadCapture) {
                Log.i("RecorderController", "questionCapture: recording left Active (state=$state), capture dropped")
            }
        }
        if (!active) {
            _sessionState.value = ca.u_2.l
        }
    }

    fun stopRecording() {
        // A stop is sent only from a TimedState or RecordingStopped; every other state just logs.
        if (_recordingState.value !is TimedState && _recordingState.value != RecordingStopped) {
            Log.i("RecorderController", "stop ignored state=${_recordingState.value}")
            return
        }
        val intent = Intent(context, RecorderService::class.java).apply {
            action = "ru.valvitro.recorder.action.STOP_RECORDING"
        }
        // The stop reaches RecorderService as an intent action, not a direct call.
        context.startForegroundService(intent)
    }

    suspend fun stopQuestionCapture(): ByteArray? {
        val c = synchronized(lock) {
            // Takes and clears the buffer in one locked step, so a later appendFrames finds null
            // and returns.
            capture.also { capture = null }
        }
        _capturing.value = false
        if (c == null) {
            Log.i("RecorderController", "stopQuestionCapture: nothing armed")
            return null
        }
        // Copying the accumulated stream runs on ioDispatcher.
        val bytes = withContext<ByteArray?>(ioDispatcher) {
            c.bytes.toByteArray()
        }
        val frames = c.frameCount
        // True once the duration cap was hit, e.g. frameCount equal to maxFrames.
        val capped = frames >= c.maxFrames
        Log.i(
            "RecorderController",
            "action=questionCaptureStopped frames=$frames capped=$capped bytes=${bytes?.size ?: 0}",
        )
        return bytes
    }

    companion object
}
