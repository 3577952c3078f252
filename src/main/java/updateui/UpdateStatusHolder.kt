package updateui

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.ActiveState
import app.audio.RecorderController
import app.update.ChannelTask
import app.update.Idle
import app.update.NoUpdate
import app.update.Recommended
import app.update.RequiredUpdate
import app.update.UpdateChecker
import app.update.UpdateDecision
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Written from its callers (app/di's ServiceProvider builds it from the UpdateChecker and the
 * RecorderController; UpdateDialogHost reads it as its UpdateViewModel): the update dialog's state
 * and actions.
 *
 * The dialog shows for a Recommended or RequiredUpdate decision, never while a recording is
 * active. "Later" hides a recommended offer for this session and stamps it as prompted through
 * SettingsRepository.dismissUpdate, so later checks stay quiet for a day; a required update cannot
 * be dismissed.
 */
internal class UpdateStatusHolder(
    private val checker: UpdateChecker,
    recorder: RecorderController,
) : ViewModel() {

    /** The decision the user dismissed in this session; it stays hidden until a new decision. */
    private val dismissed = MutableStateFlow<UpdateDecision?>(null)

    val state: StateFlow<UpdateUiState> =
        combine(checker.stateFlow, checker.channel, recorder.recordingState, dismissed) { decision, progress, recording, hidden ->
            val offer = when (decision) {
                is Recommended -> decision.offer
                is RequiredUpdate -> decision.offer
                else -> null
            }
            UpdateUiState(
                visible = decision != NoUpdate && decision != hidden && recording !is ActiveState,
                mandatory = decision is RequiredUpdate,
                offer = offer,
                progress = progress as ChannelTask,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, UpdateUiState(false, false, null, Idle))

    /** Checks again (the dialog host calls it on every resume) and lets a failed flow start over. */
    fun refresh() {
        checker.api.reset()
        viewModelScope.launch { checker.checkForUpdate() }
    }

    /** The dialog came up for the current offer (the host calls it once per offer). */
    fun onDialogShown() {
        val shown = state.value
        Log.i("UpdateDialog", "update_prompt_shown build=${shown.offer?.targetBuild} mandatory=${shown.mandatory}")
    }

    /** Install: hands the offer to the controller the app was installed through. */
    fun startUpdate(activity: Activity?, uiState: UpdateUiState) {
        if (activity == null) return
        checker.api.startUpdate(activity, uiState.offer)
    }

    /** Later: hides a recommended offer and stamps it as prompted, so it stays quiet for a day. */
    fun dismiss(uiState: UpdateUiState) {
        if (uiState.mandatory) return
        dismissed.value = checker.stateFlow.value
        val build = uiState.offer?.targetBuild ?: return
        viewModelScope.launch {
            checker.config.dismissUpdate(System.currentTimeMillis(), build)
        }
    }
}
