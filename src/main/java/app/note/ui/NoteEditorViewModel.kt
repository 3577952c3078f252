/*
 * Holds the note editor's state and turns edits into saves. A screen calls load(id, folderId)
 * once, which either seeds an empty Editing state for a new note or loads the stored one. Each
 * edit copies the Editing state with dirty set. onSave marks it saving and launches save, which
 * creates or updates the note, moves its folder if needed, syncs, and emits the id on a channel
 * exposed as events and saved. Folder options refresh in the background and merge into whatever
 * Editing state is current.
 */
package app.note.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.FolderSource
import app.chat.NoteTitles
import app.chat.SyncSource
import app.chat.TranscriptStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NoteEditorViewModel(
    private val transcriptStore: TranscriptStore,
    private val syncSource: SyncSource,
    private val folderSource: FolderSource,
) : ViewModel() {
    /** Id of the edited note; null when a new note is being created. */
    var noteId: Long? = null

    /** Folder the note was last stored in. */
    private var savedFolderId: Long? = null

    /**
     * Makes load(id, folderId) run only once, so repeated calls are ignored; a retry goes through
     * onRetryLoad.
     */
    private var started: Boolean = false

    /** Text of the note as it was loaded. */
    private var originalText: String = ""

    internal val _state = MutableStateFlow<NoteEditorState>(LoadingState)
    val state: StateFlow<NoteEditorState> = _state.asStateFlow()

    /**
     * Buffered, so send in save does not suspend while no collector is active; receiveAsFlow hands
     * each event to one collector only.
     */
    private val _events = Channel<NoteSaved>(Channel.BUFFERED)
    val events: Flow<NoteSaved> = _events.receiveAsFlow()

    /**
     * Fetches the folder tree only when none is cached, then flattens it by calling
     * collectFolderOptions for each root, starting from 0. A missing tree yields an empty list.
     * The result is applied only if the state is still Editing; otherwise it is dropped.
     */
    fun refreshFolders() {
        viewModelScope.launch {
            if (folderSource.tree.value == null) {
                folderSource.refresh()
            }
            val tree = folderSource.tree.value
            val options = if (tree != null) {
                val list = ArrayList<FolderOption>()
                for (node in tree.roots) {
                    collectFolderOptions(list, tree, node, 0)
                }
                list
            } else {
                null
            }
            val folders = options ?: emptyList()
            val current = _state.value as? Editing
            if (current != null) {
                _state.value = current.copy(folders = folders)
            }
        }
    }

    /**
     * Without a noteId, this goes straight to ErrorState. The name counts as automatic when it
     * equals NoteTitles.titleFrom of the text, so later text edits keep renaming it.
     */
    fun load() {
        viewModelScope.launch {
            val id = noteId
            if (id == null) {
                _state.value = ErrorState
                return@launch
            }
            transcriptStore.load(id).fold(
                onSuccess = { note ->
                    originalText = note.text
                    savedFolderId = note.folderId
                    var name = note.fileName
                    // Drop a known file extension from the displayed name.
                    val dot = name.lastIndexOf('.')
                    if (dot > 0) {
                        // Because dot must be greater than 0, a name like ".notes" is left
                        // unchanged. For "Plan.MD", "md" is checked, and the name becomes "Plan"
                        // only if that extension is listed.
                        val extension = name.substring(dot + 1).lowercase()
                        if (NoteTitles.NOTE_FILE_EXTENSIONS.contains(extension)) {
                            name = name.substring(0, dot)
                        }
                    }
                    val text = note.text
                    val nameAuto = name == NoteTitles.titleFrom(text)
                    val folderId = note.folderId
                    val tree = folderSource.tree.value
                    val options = if (tree != null) {
                        val list = ArrayList<FolderOption>()
                        for (node in tree.roots) {
                            collectFolderOptions(list, tree, node, 0)
                        }
                        list
                    } else {
                        null
                    }
                    val folders = options ?: emptyList()
                    _state.value = Editing(text, false, false, false, name, nameAuto, folderId, folders)
                    refreshFolders()
                },
                onFailure = {
                    _state.value = ErrorState
                },
            )
        }
    }

    /**
     * Takes the snapshot from onSave. If the save fails, saving is cleared, saveError is set and
     * no event is sent. If it succeeds, sync runs before NoteSaved is sent.
     */
    fun save(editing: Editing) {
        viewModelScope.launch {
            val id = noteId
            val result = if (id == null) {
                transcriptStore.create(editing.text, editing.folderId, editing.name)
            } else {
                applyFolder(transcriptStore.update(id, editing.text, editing.name), id, editing.folderId).map { id }
            }
            val savedId = result.getOrElse {
                // If the state is no longer Editing, the failure leaves the state unchanged.
                val current = _state.value as? Editing ?: return@launch
                _state.value = current.copy(saving = false, saveError = true)
                return@launch
            }
            syncSource.sync()
            _events.send(NoteSaved(savedId))
        }
    }

    /** Moves the note to [folderId] after a successful save unless it is already there. */
    private suspend fun applyFolder(saveResult: Result<Unit>, id: Long, folderId: Long?): Result<Unit> {
        saveResult.getOrElse { return Result.failure(it) }
        if (folderId == null) {
            return Result.success(Unit)
        }
        // savedFolderId changes only after a successful move, so a failed move is retried on the
        // next save. Example: for a note loaded in folder 3 where the user picks 5, the first save
        // moves it and a second save skips the move.
        if (folderId == savedFolderId) {
            return Result.success(Unit)
        }
        return transcriptStore.move(id, folderId).onSuccess { savedFolderId = folderId }
    }

    /** The ids of saved notes, one per save (the route navigates on each). */
    val saved: Flow<Long> = events.map { it.id }

    /** Opens note [id] for editing, or a new note in folder [folderId] when [id] is null. */
    fun load(id: Long?, folderId: Long?) {
        if (started) return
        started = true
        noteId = id
        // A new note starts with an automatic name and the requested folder, without reading the
        // store.
        if (id == null) {
            originalText = ""
            _state.value = Editing("", false, false, false, "", true, folderId, emptyList())
            refreshFolders()
        } else {
            load()
        }
    }

    /**
     * Skips the started guard and reloads the same noteId.
     */
    fun onRetryLoad() {
        _state.value = LoadingState
        load()
    }

    fun onTextChanged(text: String) {
        val current = _state.value as? Editing ?: return
        // While the name is automatic it follows the text's first line.
        val name = if (current.nameAuto) NoteTitles.titleFrom(text) else current.name
        _state.value = current.copy(text = text, name = name, dirty = true)
    }

    /**
     * A manual name turns off automatic naming until the note is loaded again.
     */
    fun onNameChanged(name: String) {
        val current = _state.value as? Editing ?: return
        _state.value = current.copy(name = name, nameAuto = false, dirty = true)
    }

    fun onFolderSelected(folderId: Long?) {
        val current = _state.value as? Editing ?: return
        _state.value = current.copy(folderId = folderId, dirty = true)
    }

    /**
     * Ignores repeat taps while a save runs and clears any earlier error.
     */
    fun onSave() {
        val current = _state.value as? Editing ?: return
        if (current.saving) return
        val saving = current.copy(saving = true, saveError = false)
        _state.value = saving
        save(saving)
    }
}
