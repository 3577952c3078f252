/*
 * Routes one-argument UI callbacks to view model actions. The kind fixed at construction picks a
 * branch in invoke, which casts the inherited receiver and the argument to the types that branch
 * expects. Kinds 0 to 13 act on EditorViewModel, mostly by updating its state flow and sometimes
 * by launching a task in viewModelScope. Kind 15 and every kind not matched by an earlier branch
 * act on RecordingListViewModel. A wrong receiver or argument type fails with a cast exception
 * when invoked, and several branches set a busy flag before launching so repeat calls are ignored
 * while it is set.
 */
package app.document2

import androidx.lifecycle.viewModelScope
import app.content.DocumentContentTask
import app.items.ItemIdTask
import app.list.ListItemTask
import app.recording.LoadedRecording
import app.recordings.RecordingListViewModel
import app.share.ShareClipTask
import app.tasks.SpeakerRenameTask
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound function reference that dispatches a single-argument action by [kind].
 */
class SummaryActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {

    /**
     * The argument's type depends on kind: String, Boolean, Number, nullable Long, DetailTab or
     * Throwable.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Selecting a document also closes the picker in the same state update.
            0 -> {
                val documentId = value as String
                val viewModel = receiver as EditorViewModel
                viewModel.state.update { it.copy(selectedDocumentId = documentId, pickerExpanded = false) }
            }
            1 -> {
                val expanded = value as Boolean
                (receiver as EditorViewModel).state.update { it.copy(pickerExpanded = expanded) }
            }
            // Draft text is dropped when no edit is open, so a late keystroke after cancel changes
            // nothing.
            2 -> {
                val draft = value as String
                val viewModel = receiver as EditorViewModel
                viewModel.state.update { current ->
                    val edit = current.editState
                    if (edit != null) current.copy(editState = edit.copy(draft = draft)) else current
                }
            }
            3 -> {
                val documentId = value as String
                val viewModel = receiver as EditorViewModel
                // Unknown ids and calls made while another document action is running are ignored.
                // The flag is set before the launch, so a second call during the task is rejected.
                if (viewModel.documents().any { it.id == documentId } && !viewModel.documentActionRunning) {
                    viewModel.documentActionRunning = true
                    viewModel.viewModelScope.launch(block = DocumentTask(viewModel, documentId, null, 2))
                }
            }
            4 -> {
                val documentId = value as String
                val viewModel = receiver as EditorViewModel
                // The id is marked as deleting in state before the delete task is launched.
                viewModel.state.update { it.copy(deletingDocumentIds = it.deletingDocumentIds + documentId) }
                viewModel.viewModelScope.launch(block = DocumentTask(viewModel, documentId, null, 3))
            }
            5 -> {
                val index = (value as Number).toInt()
                val viewModel = receiver as EditorViewModel
                // If no recording is loaded or the index is past the last segment, getOrNull
                // yields null and nothing happens. For example, index 5 with three segments is a
                // no-op.
                val loaded = viewModel.repository.detailState.value as? LoadedRecording
                val segment = loaded?.transcript?.segments?.getOrNull(index)
                if (segment != null) {
                    val controller = viewModel.playerController
                    if (controller != null) {
                        controller.seekTo(segment.startMs)
                        // The seek always happens. Play is started only when playback is currently
                        // stopped.
                        if (!viewModel.playbackState.value.isPlaying) {
                            val player = controller.player
                            // Restart from the beginning when playback has ended (state 4).
                            if (player.playbackState == 4) {
                                player.seekTo(0L)
                            }
                            player.play()
                        }
                    }
                }
            }
            6 -> {
                val speakerName = value as String
                val viewModel = receiver as EditorViewModel
                // Opens the rename dialog for this speaker with saving off.
                viewModel.state.update { it.copy(speakerRename = SpeakerRenameState(speakerName, false)) }
            }
            7 -> {
                val newName = value as String
                val viewModel = receiver as EditorViewModel
                val state = viewModel.state
                val rename = state.value.speakerRename
                if (rename != null) {
                    val oldName = rename.speakerName
                    // While a save is in flight, further submissions are ignored.
                    if (!rename.saving) {
                        val trimmed = newName.trim()
                        // A blank name or one equal to the old name after trimming closes the
                        // dialog without saving. For example, " Bob " becomes "Bob", which matches
                        // "Bob" and clears speakerRename.
                        if (trimmed.isEmpty() || trimmed == oldName) {
                            state.update { it.copy(speakerRename = null) }
                        } else {
                            // Saving is set before the launch to block repeat saves. The task
                            // receives the original rename state and the trimmed name.
                            state.update { it.copy(speakerRename = SpeakerRenameState(oldName, true)) }
                            viewModel.viewModelScope.launch(
                                block = SpeakerRenameTask(viewModel, rename, trimmed, null, 23)
                            )
                        }
                    }
                }
            }
            8 -> {
                // If there is no player controller, the seek is skipped.
                val positionMs = (value as Number).toLong()
                (receiver as EditorViewModel).playerController?.seekTo(positionMs)
            }
            9 -> {
                (receiver as EditorViewModel).setPlaying(value as Boolean)
            }
            10 -> {
                val documentId = value as String
                val viewModel = receiver as EditorViewModel
                val state = viewModel.state
                // A request made while content is already loading is dropped. Otherwise the failed
                // flag is cleared and loading is set before the fetch starts.
                if (!state.value.documentContent.loading) {
                    state.update {
                        it.copy(documentContent = it.documentContent.copy(failed = false, loading = true))
                    }
                    // Any earlier content job is cancelled before the reference is replaced, so
                    // contentJob only ever points at the newest fetch.
                    viewModel.contentJob?.cancel(null)
                    viewModel.contentJob =
                        viewModel.viewModelScope.launch(block = DocumentContentTask(viewModel, documentId, null))
                }
            }
            11 -> {
                val query = value as String
                val viewModel = receiver as EditorViewModel
                viewModel.state.update { it.copy(searchQuery = query) }
            }
            12 -> {
                (receiver as EditorViewModel).selectTab(value as DetailTab)
            }
            13 -> {
                // A null position is passed through to the share task unchanged.
                val positionMs = value as Long?
                val viewModel = receiver as EditorViewModel
                val state = viewModel.state
                // Sharing requires a positive recording id.
                if (viewModel.recordingId > 0L) {
                    val share = state.value.shareState
                    // Only one share can run at a time. A share state that is present with sharing
                    // set blocks new requests.
                    if (share == null || !share.sharing) {
                        state.update { it.copy(shareState = it.shareState?.copy(sharing = true)) }
                        viewModel.viewModelScope.launch(block = ShareClipTask(viewModel, positionMs, null))
                    }
                }
            }
            14 -> {
                (receiver as za.x0).k(value as Throwable)
            }
            15 -> {
                // Launches the list task for this text on the list view model's scope.
                val text = value as String
                val viewModel = receiver as RecordingListViewModel
                viewModel.viewModelScope.launch(block = ListItemTask(viewModel, text, null, 6))
            }
            else -> {
                // Any kind not handled above expects a numeric id, which is widened to Long.
                val id = (value as Number).toLong()
                val viewModel = receiver as RecordingListViewModel
                viewModel.viewModelScope.launch(block = ItemIdTask(viewModel, id, null, 10))
            }
        }
    }
}
