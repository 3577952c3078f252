package app.recording3

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AccessControlRepository
import app.chat.SyncSource as AnimatableHolder
import app.chat.TranscriptionMarker as FolderDocument
import app.chat.SharingRepository as NoteRepository
import app.chat.NoteState
import app.chat.RecordingKind
import app.chat.RecordingSnapshot
import app.chat.RecordingSource
import app.chat.ServerRecording
import app.chat.FolderDocumentsState
import app.chat.RecordingsState
import common.FolderPickerState
import app.chat.SyncSourceV2
import app.chat.UploadSource
import app.chat.FolderNode
import app.chat.FolderTreeRoot
import recording.RecordingStore
import app.upload.UploadQueue as RecordingStoreSource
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import android.content.Intent

class LibraryViewModel(
    internal val recordingRepo: SyncSourceV2,
    internal val folderRepo: RecordingSource,
    internal val documentRepo: AnimatableHolder,
    internal val prefs: RecordingStore,
    internal val resources: RecordingStoreSource,
    internal val navigator: NoteRepository,
    internal val sessionId: String?,
    internal val config: AccessControlRepository,
    internal val syncer: UploadSource,
    internal val clock: Clock,
) : ViewModel() {

    var currentFolderId: Long? = null
        set(value) { field = value; locationState.value = LibraryLocation(value) }

    /**
     * True until the folder tree has loaded; the recordings flow only triggers recomputation. It
     * starts as true, and Lazily means nothing is collected until the first subscriber.
     */
    val isInitialLoading: StateFlow<Boolean> =
        combine(folderRepo.statusFlow(), recordingRepo.flowState()) { tree, _ -> tree == null }
            .stateIn(viewModelScope, SharingStarted.Lazily, true)

    private val selectionState = MutableStateFlow(LibrarySelection())
    val selection: StateFlow<LibrarySelection> = selectionState.asStateFlow()
    internal val activeFolderState = MutableStateFlow<FolderPickerState?>(null)
    val activeFolder: StateFlow<FolderPickerState?> = activeFolderState.asStateFlow()
    internal val detailState = MutableStateFlow<LibraryItemSheet?>(null)
    val detail: StateFlow<LibraryItemSheet?> = detailState.asStateFlow()
    internal val errorState = MutableStateFlow<Any?>(null)
    val error: StateFlow<Any?> = errorState.asStateFlow()

    /**
     * Buffered, so send suspends only when the buffer is full. receiveAsFlow hands each event to a
     * single collector, not to every collector.
     */
    internal val refreshChannel = Channel<RefreshEvent>(Channel.BUFFERED)
    val refreshEvents: Flow<RefreshEvent> = refreshChannel.receiveAsFlow()

    internal val isFoldersLoading = MutableStateFlow(false)
    /** Set once the first load (androidx/lifecycle/k_2 kind 8: recordings, documents, then folders) has finished. */
    val firstLoadDone = MutableStateFlow(false)

    // Each of these holds the name of the part that failed to load, or null.
    private val foldersState = MutableStateFlow<String?>(null)
    private val recordingsState = MutableStateFlow<String?>(null)
    private val documentsState = MutableStateFlow<String?>(null)
    private val hasMore = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    internal val sortOrder = MutableStateFlow(LibrarySort.RECENT)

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
        libraryState(recordings, tree, settings, documents, controls, clock)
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

    internal suspend fun fetchFoldersBlock() {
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
    internal suspend fun fetchRecordingsBlock(folderId: Long?, isRefresh: Boolean) {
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
            is NoteState -> (documentRepo.flowState().value as? FolderDocumentsState)?.documents.orEmpty().firstOrNull { it.fileId == item.fileId }?.locked == true
            is RecordingSnapshot -> (recordingRepo.flowState().value as? RecordingsState)?.recordings.orEmpty().firstOrNull { it.recordingId == item.recordingId }?.locked == true
            else -> false
        }
    }

    /**
     * Before the tree loads, a single RootEntry is returned so the list is never empty.
     */
    fun getItems(): List<Any> {
        val tree = folderRepo.statusFlow().value as FolderTreeRoot?
        return if (tree != null) {
            flattenTree(tree)
        } else {
            listOf(RootEntry)
        }
    }

    internal suspend fun loadFolderContent(folderId: Long?) {
        coroutineScope {
            launch { fetchRecordingsBlock(folderId, false) }
            launch { fetchDocumentsBlock(folderId, false) }
        }
    }


    // --- The screen's handlers (LibraryScreenKt passes them as LibraryActions), written from their
    // names and the jobs they start.

    /** The folder a new folder is made in: the one the move picker has open, else the library's. */
    internal val lastFolderId: Long?
        get() = activeFolderState.value?.currentFolderId ?: currentFolderId

    /** The rows the screen lists: the folder picker's entries when the move sheet is open. */
    private val rowsState = MutableStateFlow<List<Any>>(emptyList())
    val rows: StateFlow<List<Any>> = rowsState.asStateFlow()

    /** One-off events for the screen: failures become snackbars, a link opens the share sheet. */
    val events: Flow<LibraryEvent> = refreshEvents.mapNotNull { event ->
        when (event) {
            is ActionFailed -> when (event.action) {
                LibraryAction.DELETE -> LibraryEvent.DeleteFailed
                LibraryAction.MOVE -> LibraryEvent.MoveFailed
                LibraryAction.CREATE_FOLDER -> LibraryEvent.FolderCreateFailed
            }
            is ShowMessage -> when (event.kind) {
                FileOperationFailure.SHARE_FAILED -> LibraryEvent.ShareFailed
                FileOperationFailure.DELETE_FAILED -> LibraryEvent.DeleteFailed
                FileOperationFailure.MOVE_FAILED -> LibraryEvent.MoveFailed
                FileOperationFailure.FOLDER_CREATE_FAILED -> LibraryEvent.FolderCreateFailed
            }
            is ShareUrl -> LibraryEvent.Share(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.url), null),
            )
            else -> null
        }
    }

    // --- The names ScreenLoadCoroutine's load steps read (screenLoad), handed on to the members above.

    /** The folder the library shows, as the load steps read it (folderRepo.state.value.currentFolderId). */
    private val locationState = MutableStateFlow(LibraryLocation(null))
    internal val RecordingSource.state: StateFlow<LibraryLocation> get() = locationState.asStateFlow()

    /** The documents repository under the name the load steps use. */
    internal val docRepo: AnimatableHolder get() = documentRepo

    /** Set while a pull-to-refresh runs (the screen's refreshing flag). */
    internal val refreshing: MutableStateFlow<Boolean> get() = isFoldersLoading

    suspend fun loadDocuments(folderId: Long?, forceRefresh: Boolean) = fetchDocumentsBlock(folderId, forceRefresh)

    suspend fun loadFolders() = fetchFoldersBlock()
    suspend fun loadRecordings() = fetchRecordingsBlock(currentFolderId, false)
    suspend fun loadDocuments() = fetchDocumentsBlock(currentFolderId, false)
    suspend fun loadMoreDocuments() = fetchDocumentsBlock(currentFolderId, true)
    suspend fun loadSections() = loadFolderContent(currentFolderId)
    suspend fun loadRecent() = fetchRecordingsBlock(null, true)
    suspend fun refreshFolders() = fetchFoldersBlock()
    suspend fun refreshRecordings(folderId: Long?, forceRefresh: Boolean) = fetchRecordingsBlock(folderId, forceRefresh)

    /** Opens a folder: its recordings and documents load, the selection ends. */
    fun onFolderClick(folderId: String) = openFolder(folderId.toLongOrNull())

    fun onBreadcrumbClick(folderId: String?) = openFolder(folderId?.toLongOrNull())

    private fun openFolder(folderId: Long?) {
        currentFolderId = folderId
        selectionState.value = LibrarySelection()
        // The top level has no folder id for the job to take: its content loads directly.
        viewModelScope.launch { if (folderId == null) loadFolderContent(null) else FolderSyncJob(1, this@LibraryViewModel, folderId).run() }
    }

    fun onReachEnd() {
        if (!isLoading.value) ActionDispatcher3(4, this).invoke()
    }

    /** Pull-to-refresh: the refreshing flag is set while folders, recordings and documents reload (load step 12). */
    fun onRefresh() { viewModelScope.launch { screenLoad(12) } }

    /** The error state's retry: folders and recordings reload (ActionDispatcher3 kind 2). */
    fun onRetryFolders() { ActionDispatcher3(2, this).invoke() }
    fun onRetryRecordings() { viewModelScope.launch { screenLoad(5) } }
    fun onRetryDocuments() { ActionDispatcher3(3, this).invoke() }

    /** A failed upload (by its on-device start time) is queued again. */
    fun onRetryUpload(id: String) { viewModelScope.launch { FolderSyncJob(2, this@LibraryViewModel, id.toLong()).run() } }

    /** A failed upload is dropped with its files. */
    fun onDismissUpload(id: String) { viewModelScope.launch { FolderSyncJob(0, this@LibraryViewModel, id.toLong()).run() } }

    fun onFolderLongPress(folder: Folder) {
        detailState.value = LibraryItemSheet(ItemKind.FOLDER, folder.id, folder.name, false)
    }

    fun onDocumentLongPress(document: SurrealDocument) {
        detailState.value = LibraryItemSheet(ItemKind.DOCUMENT, document.documentId, document.name, false)
    }

    /**
     * A row's actions sheet (its long press or its menu): a recording (RecordingSnapshot) or a document
     * (NoteState), named from the loaded lists.
     */
    fun onRowLongPress(key: RecordingEntity) {
        if (isItemSelected(key)) return
        detailState.value = when (key) {
            is RecordingSnapshot -> {
                val label = (recordingRepo.flowState().value as? RecordingsState)?.recordings.orEmpty().firstOrNull { it.recordingId == key.recordingId }?.label
                LibraryItemSheet(ItemKind.RECORDING, key.recordingId, label ?: "", false)
            }
            is NoteState -> {
                val name = (documentRepo.flowState().value as? FolderDocumentsState)?.documents.orEmpty().firstOrNull { it.fileId == key.fileId }?.name
                LibraryItemSheet(ItemKind.DOCUMENT, key.fileId, name ?: "", false)
            }
            else -> return
        }
    }

    fun onItemSheetDismiss() { detailState.value = null }

    /** Shares the sheet's item: its link (share base + app/shared/<id>) goes to the share sheet. */
    fun onShareItem() {
        val item = detailState.value ?: return
        detailState.value = item.copy(busy = true)
        viewModelScope.launch { FolderShareJob(0, this@LibraryViewModel, item).run() }
    }

    /** Opens the folder's access sheet and checks its access list. */
    fun onShowFolderAccess() {
        val item = detailState.value ?: return
        if (item.target != ItemKind.FOLDER) return
        detailState.value = null
        errorState.value = FolderAccessSheet(item.id, item.name, null, loading = true, failed = false)
        viewModelScope.launch { FolderShareJob(1, this@LibraryViewModel, item).run() }
    }

    fun onAccessSheetDismiss() { errorState.value = null }

    /** Adds or removes the row (the first starts selection); the selection ends when its last row is removed. */
    fun onRowSelectToggle(key: RecordingEntity) {
        if (isItemSelected(key)) return
        selectionState.update {
            val items = if (key in it.items) it.items - key else it.items + key
            LibrarySelection(active = items.isNotEmpty(), items = items, busy = it.busy)
        }
    }

    fun onSelectionCancel() { selectionState.value = LibrarySelection() }

    /** Deletes the chosen items; the library reloads and a failure is reported. */
    fun onDeleteSelected() {
        val chosen = selectionState.value
        if (chosen.items.isEmpty() || chosen.busy) return
        selectionState.value = chosen.copy(busy = true)
        viewModelScope.launch {
            val result = syncer.uploadBatch(chosen.items.filterIsInstance<FolderDocument>())
            sendEvent(result, LibraryAction.DELETE)
        }
    }

    /** Opens the move sheet on the folder tree. */
    fun onMoveSelectedClicked() {
        if (selectionState.value.items.isEmpty()) return
        activeFolderState.value = FolderPickerState(getItems())
        rowsState.value = getItems()
    }

    fun onMoveSheetDismiss() {
        activeFolderState.value = null
        rowsState.value = emptyList()
    }

    /** Moves the chosen items into the picked folder (null: the top level). */
    fun onMoveTargetPicked(folderId: String?) {
        val chosen = selectionState.value
        if (chosen.items.isEmpty()) return
        activeFolderState.update { it?.copy(busy = true) }
        viewModelScope.launch {
            val result = syncer.markUploaded(chosen.items.filterIsInstance<FolderDocument>(), folderId?.toLongOrNull())
            activeFolderState.value = null
            rowsState.value = emptyList()
            sendEvent(result, LibraryAction.MOVE)
        }
    }

    fun onCreateFolderClicked() {
        if (activeFolderState.value == null) activeFolderState.value = FolderPickerState(getItems())
        ActionDispatcher3(0, this).invoke()
    }

    fun onCreateFolderCancel() { ActionDispatcher3(1, this).invoke() }

    /** Creates a folder with the given name; an empty name is refused. */
    fun onCreateFolderConfirmed(name: String) {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) {
            activeFolderState.update { ms -> ms?.copy(createFolderError = EMPTY_FOLDER_NAME) }
            return
        }
        // From the move picker (kind 0) the picker takes the new tree; from the library (kind 1) only a failure shows.
        val kind = if (activeFolderState.value != null) 0 else 1
        activeFolderState.update { ms -> ms?.copy(busy = true, createFolderError = null) }
        viewModelScope.launch { FolderLoader(kind, this@LibraryViewModel, trimmed).load() }
    }

    /** The picker opens a folder (null: the top level) to create or move into. */
    fun onCreateFolderHere(folderId: String?) {
        activeFolderState.update { ms -> ms?.copy(currentFolderId = folderId?.toLongOrNull()) }
    }

    fun onModeSelected(mode: AppMode) {
        sortOrder.value = mode
        selectionState.value = LibrarySelection()
        ActionDispatcher3(if (mode == LibraryMode.RECENT) 6 else 5, this).invoke()
    }

    companion object {
        /** The picker's error when the new folder's name is empty. */
        const val EMPTY_FOLDER_NAME = "empty"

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
