/*
 * Maps an integer action id to one fixed operation on a receiver typed Any?, so one function class
 * can serve as many callbacks for library, note, permission and transcript view models. Each
 * branch casts the receiver to the type it expects, and a mismatch throws ClassCastException. It
 * then either updates a state flow at once or launches a suspend call in that view model's
 * viewModelScope. Several branches set a busy flag such as saving or playerReady before launching,
 * so a repeated invoke while work is pending does nothing. Branch 7 returns a capture session
 * holder or null; every other branch returns Unit.
 */
package app.recording3

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.document2.DetailTab as DetailMode
import app.document2.DocumentEditorState
import app.document2.EditorExitAction
import app.document2.PlaybackState
import app.document2.TranscriptViewModel
import app.note.ui.Editing as DraftState
import app.note.ui.LoadingState as EditingState
import app.note.ui.NoteDetailViewModel
import app.note.ui.NoteEditorViewModel
import app.permission.ui.PermissionViewModel
import capture.CaptureSessionHolder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewcompat.ContentCaptureApi30

/**
 * actionId picks the branch and receiver must be of the type that branch casts to; both are fixed
 * at construction.
 */
class ActionDispatcher3(private val actionId: Int, private val receiver: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val vm = receiver as LibraryViewModel
                // The safe call means a null folder state stays null, so creatingFolder is only
                // set when a state exists; createFolderError is cleared at the same time.
                vm.activeFolderState.update { ms -> ms?.copy(creatingFolder = true, createFolderError = null) }
            }
            1 -> {
                val vm = receiver as LibraryViewModel
                vm.activeFolderState.update { ms -> ms?.copy(creatingFolder = false, createFolderError = null) }
            }
            2 -> {
                val vm = receiver as LibraryViewModel
                // Two separate launches, so folders and recordings load concurrently rather than
                // one after the other.
                vm.viewModelScope.launch { vm.loadFolders() }
                vm.viewModelScope.launch { vm.loadRecordings() }
            }
            3 -> {
                val vm = receiver as LibraryViewModel
                vm.viewModelScope.launch { vm.loadDocuments() }
            }
            4 -> {
                val vm = receiver as LibraryViewModel
                vm.viewModelScope.launch { vm.loadMoreDocuments() }
            }
            5 -> {
                val vm = receiver as LibraryViewModel
                vm.viewModelScope.launch { vm.loadSections() }
            }
            6 -> {
                val vm = receiver as LibraryViewModel
                vm.viewModelScope.launch { vm.loadRecent() }
            }
            7 -> {
                val view = receiver as View
                // ContentCaptureApi30.enable runs only on API 30 and above; older devices read the
                // session directly.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.enable(view)
                }
                val session = view.contentCaptureSession
                // A view without a capture session yields null instead of a holder.
                return if (session == null) null else CaptureSessionHolder(28, session, view)
            }
            8 -> {
                val vm = receiver as NoteDetailViewModel
                // The id is read once at invoke time; while it is null no load starts.
                val id = vm.id.value
                if (id != null) {
                    vm.viewModelScope.launch { vm.loadNote(id) }
                }
            }
            9 -> {
                val vm = receiver as NoteEditorViewModel
                val s = vm.state.value as? DraftState
                if (s != null && s.text.isNotBlank() && !s.saving) {
                    // saving is set before the launch, so a second invoke before saveNote finishes
                    // fails the !s.saving check; saveNote receives the earlier snapshot s.
                    vm._state.value = s.copy(saving = true, saveError = false)
                    vm.viewModelScope.launch { vm.saveNote(s) }
                }
            }
            10 -> {
                val vm = receiver as NoteEditorViewModel
                // With no saved note id nothing happens; otherwise the state becomes EditingState
                // before loadNote is launched.
                if (vm.savedNoteId != null) {
                    vm._state.value = EditingState
                    vm.viewModelScope.launch { vm.loadNote() }
                }
            }
            12 -> {
                val vm = receiver as PermissionViewModel
                vm.viewModelScope.launch { vm.refreshPermissions() }
            }
            13 -> {
                val vm = receiver as TranscriptViewModel
                if (!vm.playerReady && vm.videoId > 0L) {
                    // playerReady flips before preparePlayer runs, so only the first invoke with a
                    // positive videoId prepares the player; a videoId of 0 or less never does.
                    vm.playerReady = true
                    vm.viewModelScope.launch { vm.preparePlayer() }
                }
            }
            14 -> {
                val vm = receiver as TranscriptViewModel
                val item = vm.resolveMediaFor()
                if (item != null) {
                    // A null or blank slug skips the export entirely.
                    val slug = item.slug1?.takeIf { it.isNotBlank() }
                    if (slug != null) {
                        // A type1 of "  " trims to "" and becomes "md", while " txt " becomes
                        // "txt".
                        val itemType = item.type1.trim().ifEmpty { "md" }
                        vm.viewModelScope.launch { vm.exportContent(item, itemType, slug) }
                    }
                }
            }
            15 -> {
                val vm = receiver as TranscriptViewModel
                val slug = vm.resolveMediaFor()?.slug1?.takeIf { it.isNotBlank() }
                if (slug != null) {
                    vm.viewModelScope.launch { vm.shareText(slug) }
                }
            }
            16 -> {
                val vm = receiver as TranscriptViewModel
                // The editor opens only when type1 equals "md" exactly, with no trimming unlike
                // branch 14, and a slug is present; the slug is passed as both the second and
                // third argument.
                vm.resolveMediaFor()?.let { item ->
                    if (item.type1 == "md") {
                        val slug = item.slug1
                        if (slug != null) {
                            vm.uiState2.update {
                                it.copy(editor = DocumentEditorState(item.id, slug, slug, false, null))
                            }
                        }
                    }
                }
            }
            17 -> {
                val vm = receiver as TranscriptViewModel
                val editor = vm.uiState2.value.editor
                // Ignored while a save runs; a dirty editor gets a CLOSE_EDITOR discard prompt
                // instead of closing, and a clean one is closed by setting editor to null.
                if (editor != null && !editor.saving) {
                    if (editor.isDirty) {
                        vm.uiState2.update { it.copy(editor = editor.copy(discardPrompt = EditorExitAction.CLOSE_EDITOR)) }
                    } else {
                        vm.uiState2.update { it.copy(editor = null) }
                    }
                }
            }
            18 -> {
                val vm = receiver as TranscriptViewModel
                val editor = vm.uiState2.value.editor
                if (editor != null && !editor.saving && editor.isDirty) {
                    // Needs a dirty editor not already saving; the flag is set before saveEditor
                    // is launched with the earlier snapshot, blocking a second concurrent save.
                    vm.uiState2.update { it.copy(editor = editor.copy(saving = true)) }
                    vm.viewModelScope.launch { vm.saveEditor(editor) }
                }
            }
            19 -> {
                val vm = receiver as TranscriptViewModel
                val pendingExit = vm.uiState2.value.editor?.pendingExit
                if (pendingExit != null) {
                    // The editor is cleared for any pending exit, and only EXIT_SCREEN also closes
                    // the screen.
                    vm.uiState2.update { it.copy(editor = null) }
                    if (pendingExit == EditorExitAction.EXIT_SCREEN) {
                        vm.viewModelScope.launch { vm.closeScreen() }
                    }
                }
            }
            20 -> {
                val vm = receiver as TranscriptViewModel
                // Nothing happens while playerStateFlow is null.
                val c = vm.playerStateFlow
                if (c != null) {
                    // mediaUrlFlow's value is cast to PlaybackState, so a value of another type
                    // throws here.
                    val isPlaying = (vm.mediaUrlFlow.value as PlaybackState).isPlaying
                    if (isPlaying) {
                        c.player.pause()
                    } else {
                        // Playback state 4: seek back to the start before playing again
                        if (c.player.playbackState == 4) c.player.seekTo(0L)
                        c.player.play()
                    }
                }
            }
            21 -> {
                val vm = receiver as TranscriptViewModel
                vm.uiState2.update { s ->
                    val editor = s.editor
                    // With no editor open the state is returned unchanged.
                    if (editor != null) s.copy(editor = editor.copy(discardPrompt = null)) else s
                }
            }
            22 -> {
                val vm = receiver as TranscriptViewModel
                // The mode switches to TRANSCRIPT before loadContent(true) runs.
                vm.selectMode(DetailMode.TRANSCRIPT)
                vm.loadContent(true)
            }
            23 -> {
                val vm = receiver as TranscriptViewModel
                vm.viewModelScope.launch { vm.reloadDetail() }
            }
            24 -> {
                val vm = receiver as TranscriptViewModel
                // Cancelling a pending reset job first keeps it from running after auto-scroll is
                // re-enabled here.
                vm.jumpCommand?.cancel(null)
                vm.uiState2.update { it.copy(autoScrollSuppressed = false) }
            }
            25 -> {
                val vm = receiver as TranscriptViewModel
                vm.uiState2.update { it.copy(autoScrollSuppressed = true) }
                vm.jumpCommand?.cancel(null)
                // Each call cancels the previous job and stores a fresh resetScrollLater job, so
                // only the newest stays in jumpCommand.
                vm.jumpCommand = vm.viewModelScope.launch { vm.resetScrollLater() }
            }
            26 -> {
                val vm = receiver as TranscriptViewModel
                vm.uiState2.update { s ->
                    val r = s.speakerRename
                    // The rename state is dropped when absent or idle, but kept while its save is
                    // in progress.
                    if (r == null || !r.saving) s.copy(speakerRename = null) else s
                }
            }
            27 -> {
                val vm = receiver as TranscriptViewModel
                // Without an active slug nothing is launched, and branch 28 follows the same rule.
                vm.activeSlug()?.let { slug ->
                    vm.viewModelScope.launch { vm.shareDocument(slug) }
                }
            }
            28 -> {
                val vm = receiver as TranscriptViewModel
                vm.activeSlug()?.let { slug ->
                    vm.viewModelScope.launch { vm.saveDocumentCopy(slug) }
                }
            }
            else -> {
                // Any id without its own branch, including 11, negatives and values above 28,
                // lands here and needs a TranscriptViewModel receiver.
                val vm = receiver as TranscriptViewModel
                vm.invalidateVisible()
            }
        }
        // Every branch except 7 reaches this Unit return.
        return kotlin.Unit
    }
}
