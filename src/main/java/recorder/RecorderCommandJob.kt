/*
 * Carries out recorder commands requested by the home view model. Cancel, pause and resume are
 * first checked against the recorder's current state. An allowed command is sent as an intent
 * action to RecorderService through startForegroundService, and a rejected one is only logged.
 * Stop goes straight to the recorder controller.
 */
package recorder

import android.content.Intent
import android.util.Log
import app.audio.ActiveState
import app.audio.PausedState
import kotlinx.coroutines.CoroutineScope
import ru.valvitro.recorder.audio.RecorderService

// Coroutine bodies that act on the view model's recorder; the kind selects which one runs.
internal class RecorderCommandJob(
    private val kind: Int,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                viewModel.recorder.recordingState.collect { value ->
                    return@collect
                }
            }

            1 -> {
                viewModel.recorder.recordingState.collect { value ->
                    return@collect
                }
            }

            // Cancel is allowed from both the active and the paused state.
            2 -> {
                val recorder = viewModel.recorder
                val state = recorder.recordingState
                val value = state.value
                if (value !is ActiveState && value !is PausedState) {
                    Log.i("RecorderController", "cancel ignored state=" + state.value)
                } else {
                    val context = recorder.context
                    // The service acts on the action string, so it must match the action
                    // RecorderService handles.
                    val intent = Intent(context, RecorderService::class.java)
                    intent.setAction("ru.valvitro.recorder.action.CANCEL_RECORDING")
                    context.startForegroundService(intent)
                }
            }

            3 -> {
                val recorder = viewModel.recorder
                val state = recorder.recordingState
                // Pause is allowed only while recording is active; a paused or idle recorder logs
                // and does nothing.
                if (state.value !is ActiveState) {
                    Log.i("RecorderController", "pause ignored state=" + state.value)
                } else {
                    val context = recorder.context
                    val intent = Intent(context, RecorderService::class.java)
                    intent.setAction("ru.valvitro.recorder.action.PAUSE_RECORDING")
                    context.startForegroundService(intent)
                }
            }

            4 -> {
                val recorder = viewModel.recorder
                val state = recorder.recordingState
                // Resume is allowed only from the paused state.
                if (state.value !is PausedState) {
                    Log.i("RecorderController", "resume ignored state=" + state.value)
                } else {
                    val context = recorder.context
                    val intent = Intent(context, RecorderService::class.java)
                    intent.setAction("ru.valvitro.recorder.action.RESUME_RECORDING")
                    context.startForegroundService(intent)
                }
            }

            else -> {
                // Kind 5, and any kind not listed above, stops through the controller, and this
                // job makes no state check of its own.
                viewModel.recorder.stopRecording()
            }
        }
    }
}
