// The note view models' calls on the repositories as they name them, each handed on to the member of the
// interface app/di binds (TranscriptStore: NotesRepository; SyncSource: FolderDocumentsRepository; the folder
// source: RecordingSource, FoldersRepository), and the folder tree's names as NoteScreens reads them.
package app.note.ui

import app.chat.FolderNode
import app.chat.FolderTreeRoot
import app.chat.NoteContent
import app.chat.RecordingSource
import app.chat.SyncSource
import app.chat.TranscriptStore
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNCHECKED_CAST")
suspend fun TranscriptStore.load(id: Long): Result<NoteContent> = loadFile(id) as Result<NoteContent>

@Suppress("UNCHECKED_CAST")
suspend fun TranscriptStore.create(text: String, folderId: Long?, name: String?): Result<Long> =
    saveSummary(text, folderId, name) as Result<Long>

@Suppress("UNCHECKED_CAST")
suspend fun TranscriptStore.update(id: Long, text: String, name: String?): Result<Unit> =
    saveSegment(id, text, name) as Result<Unit>

@Suppress("UNCHECKED_CAST")
suspend fun TranscriptStore.move(id: Long, folderId: Long): Result<Unit> = updateRange(id, folderId) as Result<Unit>

suspend fun SyncSource.sync(): Result<Unit> = syncAll()

@Suppress("UNCHECKED_CAST")
val RecordingSource.tree: StateFlow<FolderTreeRoot?> get() = statusFlow() as StateFlow<FolderTreeRoot?>

suspend fun RecordingSource.refresh(): Result<Any?> = syncRecordings()

val NoteContent.text: String get() = content
val NoteContent.fileName: String get() = name

val FolderNode.id: Long get() = folderId
val FolderTreeRoot.nodesById: Map<Long, FolderNode> get() = byId

/** Appends [node] and its subtree to [out] with their depths (NoteScreens.flattenFolders). */
fun collectFolderOptions(out: ArrayList<FolderOption>, tree: FolderTreeRoot, node: FolderNode, depth: Int) =
    NoteScreens.flattenFolders(out, tree, node, depth)

/** NoteEditorContent's name for the note's text field (NoteScreens.NoteTextField). */
@androidx.compose.runtime.Composable
fun NoteBodyField(text: String, enabled: Boolean, onTextChanged: (String) -> Unit) =
    NoteScreens.NoteTextField(text, enabled, onTextChanged)

/** NoteEditorContent's name for the name-and-folder section (NoteScreens.NoteMetaSection). */
@androidx.compose.runtime.Composable
fun NoteMetaSection(editing: Editing, onNameChanged: (String) -> Unit, onFolderSelected: (Long?) -> Unit) =
    NoteScreens.NoteMetaSection(editing, onNameChanged, onFolderSelected)

/** NoteScreens' name for the editor's content (noteEditorViewContent), in its compiled form. */
fun NoteEditorContent(
    state: NoteEditorState,
    onRetry: () -> Unit,
    onNameChange: (String) -> Unit,
    onFolderChange: (Long?) -> Unit,
    onTextChange: (String) -> Unit,
): (androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int) -> Unit {
    // The compose compiler makes the content a ComposableLambda; it is called in its compiled form.
    val content = noteEditorViewContent(state, onRetry, onNameChange, onFolderChange, onTextChange)
        as androidx.compose.runtime.internal.ComposableLambda
    return { padding, composer, changed -> content.invoke(padding, composer, changed) }
}

val FolderOption.id: Long get() = folderId

