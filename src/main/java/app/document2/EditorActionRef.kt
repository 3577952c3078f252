/*
 * Turns a receiver and a numeric selector into one no-argument callback, so a single class can
 * stand in for many UI actions. Calling invoke casts the receiver to the type that selector
 * expects and either changes view-model state directly or launches suspend work in that view
 * model's viewModelScope. Most branches return right after the launch without waiting for it. Some
 * branches first read the current UI state and act only when a guard holds, such as no load
 * running or no sheet already open.
 */
package app.document2

import androidx.lifecycle.viewModelScope
import app.chat.SpeakerRole
import app.settings2.SyncViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each selector expects a different receiver type: 0 to 9 a TranscriptViewModel, 10 a z1.i_2, 11
 * and above a SyncViewModel. A mismatched pair fails with ClassCastException on invoke.
 * Kind 10 (Compose's focus-invalidation loop, a library internal nothing here reaches) is cut.
 */
class EditorActionRef(private val boundReceiver: Any, private val selector: Int) : () -> Unit {
    /**
     * Each call reads state fresh at that moment, so the same instance can be invoked many times
     * and react to whatever the state is then.
     */
    override fun invoke() {
        when (selector) {
            0 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // Input is trimmed before the check, so "  hi " sends "hi" and input made only of
                // spaces sends nothing.
                val text = viewModel.uiState.value.chatInput.trim()
                if (text.isNotEmpty()) {
                    viewModel.sendChatMessage(text)
                }
            }
            1 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                val text = viewModel.lastUserMessage
                // A retry needs a remembered user message and no send in flight; otherwise the tap
                // does nothing.
                if (text != null && !viewModel.uiState.value.chatSending) {
                    val messages = viewModel.chatStore.messages(viewModel.recordingId)
                    // Compare-and-set loop: if another writer changed the message list between
                    // reading and writing, the swap fails and the removal is recomputed on the new
                    // list, so neither change is lost.
                    while (true) {
                        val current = messages.value
                        var updated = current
                        // Only the most recent failed assistant reply is removed. With none,
                        // failedIndex is -1, updated stays equal to current, and the swap just
                        // succeeds before the resend.
                        val failedIndex = current.indexOfLast { it.role == SpeakerRole.ASSISTANT && it.failed }
                        if (failedIndex >= 0) {
                            // Drop the failed answer together with the user message it belongs to.
                            val userMessageId = current[failedIndex].id.removeSuffix(":a")
                            updated = current.filterIndexed { index, message ->
                                index != failedIndex && message.id != userMessageId
                            }
                        }
                        if (messages.compareAndSet(current, updated)) {
                            // The resend happens once, only after a successful swap, so a retried
                            // loop never sends twice.
                            viewModel.sendChatMessage(text)
                            break
                        }
                    }
                }
            }
            2 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                val speedIndex = viewModel.speedIndex
                val speeds = TranscriptViewModel.PLAYBACK_SPEEDS
                // The index wraps around: with four speeds at index 3, next is (3 + 1) % 4 = 0,
                // back to the first speed.
                val next = (speedIndex.value + 1) % speeds.size
                speedIndex.value = next
                // With no player, the chosen speed is still stored in speedIndex and playback.
                viewModel.player?.setSpeed(speeds[next])
                val playback = viewModel.playback
                playback.value = playback.value.copy(speed = speeds[next])
            }
            3 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                viewModel.viewModelScope.launch { viewModel.exportRecording() }
            }
            4 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // The banner is hidden in the UI state at once, before the acknowledgement
                // coroutine has run.
                viewModel.uiState.update { it.copy(bannerVisible = false) }
                viewModel.viewModelScope.launch { viewModel.acknowledgeBanner() }
            }
            5 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // While a load is running this does nothing. Otherwise the old player is released
                // and playback reset so no stale position or duration shows while the screen is in
                // LoadingState.
                if (!viewModel.loading) {
                    viewModel.player?.release()
                    viewModel.player = null
                    viewModel.playback.value = PlaybackState.DEFAULT
                    viewModel.uiState.update { it.copy(content = LoadingState) }
                    viewModel.viewModelScope.launch { viewModel.loadRecording() }
                }
            }
            6 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                val editor = viewModel.uiState.value.editor
                // Leaving with unsaved changes only raises a discard prompt tagged EXIT_SCREEN;
                // exitScreen runs directly only when there is no editor or it is clean.
                if (editor != null && editor.isDirty()) {
                    viewModel.uiState.update {
                        it.copy(editor = editor.copy(discardPrompt = EditorExitAction.EXIT_SCREEN))
                    }
                } else {
                    viewModel.viewModelScope.launch { viewModel.exitScreen() }
                }
            }
            7 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                if (!viewModel.viewReported) {
                    // The flag is set before the launch, so repeated calls report the view at most
                    // once.
                    viewModel.viewReported = true
                    viewModel.viewModelScope.launch { viewModel.reportViewed() }
                }
            }
            8 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // Opening is skipped while a sheet is already shown.
                if (viewModel.uiState.value.moveSheet == null) {
                    viewModel.viewModelScope.launch { viewModel.openMoveSheet() }
                }
            }
            9 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                viewModel.uiState.update { state ->
                    val sheet = state.moveSheet
                    // A sheet with a move in progress stays open.
                    if (sheet == null || !sheet.moving) state.copy(moveSheet = null) else state
                }
            }
            11 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.sync() }
            }
            12 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.sync() }
            }
            13 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.fetchStatus() }
            }
            14 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.handleChatErrors() }
            }
            else -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.fetchSettings() }
            }
        }
    }
}
