// Written from its caller: the names ActionDispatcher3's other kinds (the note, permission and recording detail
// view models, which belong to other areas) use, each handed on to the member that view model has under its own
// name. Only what ActionDispatcher3 calls is here.
package app.recording3

import androidx.datastore.core.DataStore
import androidx.lifecycle.viewModelScope
import app.chat.RecordingDocument
import app.document2.CopyToClipboard
import app.document2.DetailEffect
import app.document2.DetailTab
import app.document2.DocumentEditorState
import app.document2.MessageKind
import app.document2.ShareFile
import app.document2.ShowMessage
import app.document2.TranscriptViewModel
import app.note.ui.NoteDetailViewModel
import app.note.ui.NoteEditorViewModel
import app.permission.ui.PermissionViewModel
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionBuilder
import session.SessionData

// --- NoteDetailViewModel (kind 8): the selected note's id, and its load.

/** The selected note's id (null: none). */
internal val NoteDetailViewModel.id get() = selection

/** Loads the note into the repository's state (NoteDetailLoads' job). */
internal fun NoteDetailViewModel.loadNote(id: Any) = app.note.ui.NoteDetailLoads.launchLoad(this, id as Long)

// --- NoteEditorViewModel (kinds 9, 10): save the draft, reload the saved note.

/** Saves the draft (the state already shows it saving). */
internal fun NoteEditorViewModel.saveNote(draft: app.note.ui.Editing) = save(draft)

/** The id of the note being edited; null for a new note. */
internal val NoteEditorViewModel.savedNoteId: Long? get() = noteId

/** Loads the edited note again. */
internal fun NoteEditorViewModel.loadNote() = load()

// --- PermissionViewModel (kind 12).

/** Records in the session that the permissions screen was seen, so it is not asked again. */
internal suspend fun PermissionViewModel.refreshPermissions() {
    @Suppress("UNCHECKED_CAST")
    (permissionHandler.store as DataStore<Any?>).updateData { current ->
        val builder = (current as SessionData).toBuilder() as SessionBuilder
        builder.setPermissionsScreenSeen()
        builder.build()
    }
}

// --- TranscriptViewModel (kinds 13-28 and the last): the detail screen's flags, player and documents.

/** The detail screen's flags (the editor, the speaker rename, auto-scroll). */
internal val TranscriptViewModel.uiState2 get() = uiState

/** The player is built at once by preparePlayer, so its presence is the flag; setting it changes nothing else. */
internal var TranscriptViewModel.playerReady: Boolean
    get() = player != null
    set(@Suppress("UNUSED_PARAMETER") value) {}

/** The recording shown. */
internal val TranscriptViewModel.videoId: Long get() = activeRequestId

/** Builds the player on the shown recording's audio. */
internal fun TranscriptViewModel.preparePlayer() {
    currentRecording()?.let { preparePlayer(buildContentUrl(it)) }
}

/** The document the summary tab shows. */
internal fun TranscriptViewModel.resolveMediaFor(): RecordingDocument? = findSelectedItem()

/** A document's key, its text and its format, as the dispatcher names them. */
internal val RecordingDocument.id: String get() = slug
internal val RecordingDocument.slug1: String? get() = content
internal val RecordingDocument.type1: String get() = type

/** Hands the document's text to the share sheet as a file named after the recording and the document. */
internal suspend fun TranscriptViewModel.exportContent(item: RecordingDocument, type: String, text: String) {
    requestChannel.send(ShareFile("${getTitlePrefix()}${item.name}.$type", text))
}

/** Copies the text to the clipboard and says so. */
internal suspend fun TranscriptViewModel.shareText(text: String) {
    requestChannel.send(CopyToClipboard(text))
    requestChannel.send(ShowMessage(MessageKind.COPIED))
}

internal val DocumentEditorState.isDirty: Boolean get() = isDirty()
internal val DocumentEditorState.pendingExit get() = discardPrompt

/** Saves the editor's draft to the server: the editor closes on success and stays open on failure. */
internal suspend fun TranscriptViewModel.saveEditor(editor: DocumentEditorState) {
    val result = transcriptRepository.saveDocument(activeRequestId, editor.slug, editor.draft) as Result<*>
    if (result.isSuccess) {
        uiState.update { it.copy(editor = null) }
    } else {
        uiState.update { state -> state.copy(editor = state.editor?.copy(saving = false)) }
        requestChannel.send(ShowMessage(MessageKind.DOCUMENT_SAVE_FAILED))
    }
}

/** Leaves the detail screen. */
internal suspend fun TranscriptViewModel.closeScreen() = requestChannel.send(DetailEffect.Close)

/** The player's controller, and the playback state it publishes. */
internal val TranscriptViewModel.playerStateFlow get() = player
internal val TranscriptViewModel.mediaUrlFlow get() = progressState

internal fun TranscriptViewModel.selectMode(tab: DetailTab) = setViewMode(tab)

/** Restarts the live updates of the shown recording. */
internal fun TranscriptViewModel.loadContent(enabled: Boolean) = restart(enabled)

/** Loads the shown recording again. */
internal suspend fun TranscriptViewModel.reloadDetail() = syncRecording()

private val jumpCommands = WeakHashMap<TranscriptViewModel, Job>()

/** The pending job that turns auto-scroll back on after the user scrolled. */
internal var TranscriptViewModel.jumpCommand: Job?
    get() = synchronized(jumpCommands) { jumpCommands[this] }
    set(value) { synchronized(jumpCommands) { if (value == null) jumpCommands.remove(this) else jumpCommands[this] = value } }

/** After a pause in scrolling, the transcript follows playback again. */
internal suspend fun TranscriptViewModel.resetScrollLater() {
    delay(SCROLL_RESET_MS)
    uiState.update { it.copy(autoScrollSuppressed = false) }
}

private const val SCROLL_RESET_MS = 5_000L

/** The key of the document the summary tab shows. */
internal fun TranscriptViewModel.activeSlug(): String? = findSelectedItem()?.slug

/** Hands the document's text to the share sheet as a .txt file. */
internal suspend fun TranscriptViewModel.shareDocument(slug: String) {
    val doc = getTranscriptItems().firstOrNull { it.slug == slug } ?: return
    val text = doc.content ?: return
    requestChannel.send(ShareFile("${getTitlePrefix()}${doc.name}.txt", text))
}

/** Copies the document's text to the clipboard. */
internal suspend fun TranscriptViewModel.saveDocumentCopy(slug: String) {
    val text = getTranscriptItems().firstOrNull { it.slug == slug }?.content ?: return
    shareText(text)
}

/** Fetches the content of the documents whose text is not loaded yet. */
internal fun TranscriptViewModel.invalidateVisible() {
    viewModelScope.launch { processPendingItems() }
}
