package app.recording3

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AccessControlRepository
import app.chat.AnimatableHolder
import app.chat.FolderDocument
import app.chat.NoteRepository
import app.chat.NoteState
import app.chat.RecordingKind
import app.chat.RecordingSnapshot
import app.chat.RecordingSource
import app.chat.ServerRecording
import app.chat.SyncSourceV2
import app.chat.UploadSource
import app.chat.state.RootEntry
import app.chat.state.flattenTree
import recording.RecordingStore
import app.upload.RecordingStoreSource
import java.time.Clock
import java.time.ZoneId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LibraryViewModel(
    private val recordingRepo: SyncSourceV2,
    private val folderRepo: RecordingSource,
    private val documentRepo: AnimatableHolder,
    private val prefs: RecordingStore,
    private val resources: RecordingStoreSource,
    private val navigator: NoteRepository,
    private val sessionId: String?,
    private val config: AccessControlRepository,
    private val syncer: UploadSource,
    private val clock: Clock,
) : ViewModel() {

    var currentFolderId: Long? = null

    /**
     * True until the folder tree has loaded; the recordings flow only triggers recomputation. It
     * starts as true, and Lazily means nothing is collected until the first subscriber.
     */
    val isInitialLoading: StateFlow<Boolean> =
        combine(folderRepo.statusFlow(), recordingRepo.flowState()) { tree, _ -> tree == null }
            .stateIn(viewModelScope, SharingStarted.Lazily, true)

    private val selectionState = MutableStateFlow(LibrarySelection())
    val selection: StateFlow<LibrarySelection> = selectionState.asStateFlow()
    private val activeFolderState = MutableStateFlow<String?>(null)
    val activeFolder: StateFlow<String?> = activeFolderState.asStateFlow()
    private val detailState = MutableStateFlow<RecordingItem?>(null)
    val detail: StateFlow<RecordingItem?> = detailState.asStateFlow()
    private val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState.asStateFlow()

    /**
     * Buffered, so send suspends only when the buffer is full. receiveAsFlow hands each event to a
     * single collector, not to every collector.
     */
    private val refreshChannel = Channel<ActionFailed>(Channel.BUFFERED)
    val refreshEvents: Flow<ActionFailed> = refreshChannel.receiveAsFlow()

    private val isFoldersLoading = MutableStateFlow(false)

    // Each of these holds the name of the part that failed to load, or null.
    private val foldersState = MutableStateFlow<String?>(null)
    private val recordingsState = MutableStateFlow<String?>(null)
    private val documentsState = MutableStateFlow<String?>(null)
    private val hasMore = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    private val sortOrder = MutableStateFlow(LibrarySort.RECENT)

    /**
     * Typed combine takes at most five flows, so the local status flows are nested. Errors keep
     * the order folders, recordings, documents, with nulls dropped. An empty list means no part
     * failed.
     */
    val uiState: StateFlow<UiEvent> = combine(
        recordingRepo.flowState(),
        folderRepo.statusFlow(),
        prefs.settings,
        documentRepo.flowState(),
        combine(
            combine(isFoldersLoading, foldersState, recordingsState, documentsState) { loading, foldersError, recordingsError, documentsError ->
                loading to listOfNotNull(foldersError, recordingsError, documentsError)
            },
            combine(hasMore, isLoading, sortOrder) { more, loading, sort -> Triple(more, loading, sort) },
        ) { status, options -> status to options },
    ) { recordings, tree, settings, documents, controls ->
        libraryState(recordings, tree, settings, documents, controls)
    }.stateIn(viewModelScope, SharingStarted.Lazily, Loading)

    init {
        Log.i("LibraryViewModel", "init")
        // Both loads run concurrently. currentFolderId is still null here, so content loads with a
        // null folder id.
        viewModelScope.launch { fetchFoldersBlock() }
        viewModelScope.launch { loadFolderContent(currentFolderId) }
    }

    // Clears the selection, reloads the library and reports a failed action.
    suspend fun sendEvent(result: Result<*>, action: LibraryAction) {
        selectionState.value = LibrarySelection()
        // coroutineScope returns only after both reloads finish, so ActionFailed is sent after the
        // refreshed state is in place.
        coroutineScope {
            launch { fetchFoldersBlock() }
            launch { loadFolderContent(currentFolderId) }
        }
        // Only the action's own result decides this; reload failures show up through uiState
        // errors instead.
        if (result.exceptionOrNull() != null) {
            refreshChannel.send(ActionFailed(action))
        }
    }

    private suspend fun fetchFoldersBlock() {
        val res = folderRepo.fetchRecordings()
        // Only the exception class name is logged, not its message.
        val outcome = if (res.isSuccess) "ok" else "fail:" + res.exceptionOrNull()?.javaClass?.simpleName
        Log.i("LibraryViewModel", "runFolders result=$outcome")
        res.onSuccess { foldersState.value = null }
        res.onFailure { foldersState.value = "folders" }
    }

    /**
     * A refresh syncs everything and ignores folderId. Only non-refresh loads drive isLoading.
     */
    private suspend fun fetchRecordingsBlock(folderId: Long?, isRefresh: Boolean) {
        if (!isRefresh) {
            isLoading.value = true
        }
        try {
            val res = if (isRefresh) {
                recordingRepo.syncAll()
            } else {
                recordingRepo.syncFolder(folderId)
            }
            val outcome = if (res.isSuccess) "ok" else "fail:" + res.exceptionOrNull()?.javaClass?.simpleName
            Log.i("LibraryViewModel", "runRecordings folderId=$folderId isRefresh=$isRefresh result=$outcome")
            res.onSuccess { recordingsState.value = null }
            res.onFailure { recordingsState.value = "recordings" }
        } finally {
            // Resetting in finally keeps isLoading from staying true if the sync throws or is
            // cancelled.
            if (!isRefresh) {
                isLoading.value = false
            }
        }
    }

    /**
     * Unlike recordings, this never touches isLoading.
     */
    suspend fun fetchDocumentsBlock(folderId: Long?, isRefresh: Boolean) {
        val res = if (isRefresh) {
            documentRepo.syncAll()
        } else {
            documentRepo.syncFolder(folderId)
        }
        res.onSuccess { documentsState.value = null }
        res.onFailure { documentsState.value = "documents" }
    }

    // True when the matching document or recording is locked.
    fun isItemSelected(item: FolderDocument): Boolean {
        return when (item) {
            is NoteState -> documentRepo.flowState().value.documents.firstOrNull { it.id == item.id }?.locked == true
            is RecordingSnapshot -> recordingRepo.flowState().value.recordings.firstOrNull { it.recordingId == item.id }?.locked == true
        }
    }

    /**
     * Before the tree loads, a single RootEntry is returned so the list is never empty.
     */
    fun getItems(): List<Any> {
        val tree = folderRepo.statusFlow().value
        return if (tree != null) {
            flattenTree(tree)
        } else {
            listOf(RootEntry())
        }
    }

    private suspend fun loadFolderContent(folderId: Long?) {
        coroutineScope {
            launch { fetchRecordingsBlock(folderId, false) }
            launch { fetchDocumentsBlock(folderId, false) }
        }
    }

    companion object {
        fun ServerRecording.toRecordingRow(): RecordingRowItem {
            // Uses the device's default zone, so the same recording can show different times and
            // dates on different devices.
            val localized = startTime?.atZone(ZoneId.systemDefault())?.toLocalTime()
            val timeText = if (localized != null) {
                // 24-hour HH:mm, e.g. 9:05 gives "09:05". It is empty when startTime is null.
                String.format("%02d:%02d", localized.hour, localized.minute)
            } else {
                ""
            }
            // Only the first language is shown. It is null when the list is empty.
            val langText = languages.firstOrNull()
            return RecordingRowItem(
                recordingId = recordingId,
                label = label,
                status = status,
                timeText = timeText,
                languageText = langText,
                durationMs = durationMs,
                date = startTime?.atZone(ZoneId.systemDefault())?.toLocalDate(),
                isVideo = recordingType == RecordingKind.VIDEO_MEETING,
                locked = this.locked,
            )
        }
    }
}
