// Library tab types missing from the tree, written from their callers (LibraryViewModel, its jobs,
// LibraryScreenKt and LibraryComposablesKt), with the bridges that join a name a caller uses to the
// member that stands under another name.
package app.recording3

import android.content.Intent
import app.chat.AccessLevel
import app.chat.FolderAccess
import app.chat.FolderAccessGroup
import app.chat.FolderAccessMember
import app.chat.FolderDocument
import app.chat.FolderNode
import app.chat.FolderDocumentsState
import app.chat.FolderTreeRoot
import app.chat.NoteState
import app.chat.PageInfo
import app.chat.RecordingSnapshot
import app.chat.RecordingSource
import app.chat.RecordingsState
import app.chat.ServerRecording
import app.chat.SharingRepository
import app.chat.SyncSource
import app.chat.SyncSourceV2
import app.chat.TranscriptionMarker
import app.recording3.LibraryViewModel.Companion.toRecordingRow
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import recording.RecordingRecord
import recording.RecordingStore
import recording.UploadState
import app.dto.AclPermission
import ru.valvitro.recorder.core.network.rest.dto.FolderAclData

/** An entry of a mixed, time-ordered list (recordings and documents). */
interface ListItem {
    fun timestamp(): Instant?
}

/** The tab's two views: recent recordings by day, or the folder browser. */
enum class LibraryMode { RECENT, FOLDERS }

/** The view model's sort order is the tab's mode; the mode switch hands it an AppMode. */
typealias LibrarySort = LibraryMode
typealias AppMode = LibraryMode

/** The share target of the item sheet (ItemKind: a folder, a document or a recording). */
typealias ShareTarget = ItemKind

/** An action on the library whose failure is reported once the library has reloaded. */
enum class LibraryAction { DELETE, MOVE, CREATE_FOLDER }

/**
 * What the view model reports to the screen through refreshEvents: ShareUrl and ShowMessage (the tree's Java
 * effect classes, which ShareEffectHandler collects) and ActionFailed.
 */
interface LibraryEffect {
    companion object {
        /** The effects under the names FolderShareJob and FolderLoader build them by (`RefreshEvent.ShareUrl(url)`). */
        fun ShareUrl(url: String) = app.recording3.ShareUrl(url)
        fun ShowMessage(failure: FileOperationFailure) = app.recording3.ShowMessage(failure)
    }
}

typealias RefreshEvent = LibraryEffect

data class ActionFailed(val action: LibraryAction) : RefreshEvent

/** One-off events the screen shows: a share sheet or a snackbar. */
sealed interface LibraryEvent {
    data class Share(val intent: Intent) : LibraryEvent
    data object ShareFailed : LibraryEvent
    data object DeleteFailed : LibraryEvent
    data object MoveFailed : LibraryEvent
    data object FolderCreateFailed : LibraryEvent
}

/** A folder on the breadcrumb path; the root has a null id and name. */
data class BreadcrumbSegment(val id: Long?, val name: String?)
typealias FolderRef = BreadcrumbSegment

/** A folder row: its subfolder count, id and name. */
data class FolderItem(val childCount: Int, val id: Long, val name: String)

/** An upload the server list does not show yet, as its row draws it. */
data class InflightRecording(
    val id: Long,
    val uploadedBytes: Long,
    val totalBytes: Long,
    val serverId: Long,
    val title: String,
    val error: String,
    val state: UploadUiState,
)

/** The day a group of recordings was made, relative to today (RecordingsSection's bucket). */
sealed interface RecordingProto
typealias DayGroup = RecordingProto
data object TodayGroup : DayGroup
data object YesterdayGroup : DayGroup
data class DateGroup(val date: LocalDate) : DayGroup
data object UndatedGroup : DayGroup

/** Recordings of one day, newest first: the tree's RecordingsSection (bucket, rows) under the names Kotlin reads. */
typealias RecordingSection = RecordingsSection
val RecordingsSection.header: DayGroup get() = bucket
@Suppress("UNCHECKED_CAST")
val RecordingsSection.items: List<RecordingRowItem> get() = rows as List<RecordingRowItem>
typealias DocumentSection = RecordingSection
typealias PagedDocument = DocumentRowItem

/** The refresh flag and the three load errors together. */
data class BrowserSlice(
    val refreshing: Boolean,
    val foldersError: String,
    val recordingsError: String,
    val documentsError: String,
)

/** What the library tab shows. */
sealed interface LibraryUiState : UiEvent {
    data class Error(val failed: List<String>) : LibraryUiState

    data class Loaded(
        val mode: LibraryMode,
        val recent: List<RecordingRowItem>,
        val breadcrumbs: List<BreadcrumbSegment>,
        val folders: List<FolderItem>,
        val uploads: List<InflightRecording>,
        val documents: List<DocumentRowItem>,
        val sections: List<RecordingSection>,
        val paging: PageInfo,
        val refreshing: Boolean,
        val foldersError: String?,
        val recordingsError: String?,
        val documentsError: String?,
    ) : LibraryUiState
}

/** Before the first state is computed. */
data object Loading : LibraryUiState

// --- names the view model and its jobs call, handed on to the members that stand under another name

suspend fun RecordingSource.fetchRecordings(): Result<Any?> = syncRecordings()
suspend fun SyncSourceV2.syncFolder(folderId: Long?): Result<Unit> = syncRecording(folderId)
suspend fun SyncSource.syncFolder(folderId: Long?): Result<Unit> = syncRecording(folderId)
fun SyncSource.documentsState() = flowState()
/** A link for a listed recording that has none stored: its file's live public link, else a new one (as the detail shares). */
suspend fun LibraryViewModel.createRecordingLink(recordingId: Long): Result<String> {
    val recording = (recordingRepo.flowState().value as? RecordingsState)?.recordings.orEmpty().firstOrNull { it.recordingId == recordingId }
        ?: return Result.failure(NoSuchElementException("recording $recordingId"))
    return navigator.reuseSharedLink(recording.folderId ?: 0L, recording.mainFileId ?: recordingId, recordingId)
}

/** The stored recordings, as the library's in-flight rows read them. */
val RecordingStore.settings get() = recordings

val LibraryItemSheet.itemId: Long get() = id
val LibrarySelection.selected: Set<Any> get() = items
val DocumentRowItem.id: Long get() = documentId
val DocumentRowItem.title: String get() = name
val DocumentRowItem.date: LocalDate? get() = updatedDate
val DocumentRowItem.subtitle: String get() = preview

/**
 * A document's link: the shared id the folder's document index already holds; a document with
 * none has no link to hand out.
 */
fun SharingRepository.updateSharedLink(fileId: Long, sharedId: String?): Result<String> =
    if (sharedId != null) Result.success(sharedId) else Result.failure(IllegalStateException("No shared id for $fileId"))

/** The server's access list of a folder, as the access sheet shows it. */
fun FolderAclData.toFolderAccess(): FolderAccess = FolderAccess(
    folderId,
    (members ?: emptyList()).map { m ->
        val level = when (m.permission) {
            AclPermission.rEAD -> AccessLevel.READ
            AclPermission.wRITE -> AccessLevel.WRITE
            AclPermission.aDMIN -> AccessLevel.ADMIN
            else -> AccessLevel.UNKNOWN
        }
        FolderAccessMember(m.userId, m.username?.takeUnless { it.isBlank() } ?: m.email ?: m.userId.toString(), level)
    }.sortedBy { it.name },
    ArrayList((usergroups ?: emptyList()).map { FolderAccessGroup(it.id, it.name, it.memberUserIds?.size ?: 0) }),
    !isOwn && inheritedSourceFolderId == null,
    inheritedSourceFolderId != null,
    inheritedSourceFolderPath ?: sourceFolderPath,
    false,
    canManage == true,
)

// --- the rules: rows, day groups, order

/** A row key for selection: a recording or a document (TranscriptionMarker). */
fun RecordingRowItem.key(): TranscriptionMarker = RecordingSnapshot(recordingId)
fun DocumentRowItem.key(): TranscriptionMarker = NoteState(documentId)

fun FolderDocument.toDocumentRow(zone: ZoneId): DocumentRowItem {
    val at = updatedAt ?: sortAtMs?.let { Instant.ofEpochMilli(it) }
    val local = at?.atZone(zone)
    return DocumentRowItem(
        fileId,
        name,
        local?.toLocalDate(),
        local?.let { String.format("%02d:%02d", it.hour, it.minute) } ?: "",
        locked,
        preview ?: "",
        at,
    )
}

/** The day group of [date], given today's date. */
fun dayGroupOf(date: LocalDate?, today: LocalDate): DayGroup = when {
    date == null -> UndatedGroup
    date == today -> TodayGroup
    date == today.minusDays(1) -> YesterdayGroup
    else -> DateGroup(date)
}

/**
 * Recordings newest first (those without a start time last), grouped by the day they were made:
 * today, yesterday, then each earlier day, then the undated ones.
 */
fun groupByDay(recordings: List<ServerRecording>, today: LocalDate): List<RecordingSection> =
    recordings
        .sortedWith(compareByDescending<ServerRecording, Instant?>(nullsFirst()) { it.startTime }.thenByDescending { it.recordingId })
        .map { it.toRecordingRow() }
        .groupBy { dayGroupOf(it.date, today) }
        .map { (header, rows) -> RecordingSection(header, rows) }

/** Uploads still on the device: not finished, newest first, with their progress and error. */
fun inflightRows(records: List<RecordingRecord>, shownIds: Set<Long>): List<InflightRecording> =
    records
        .filter { it.uploadState != UploadState.COMPLETED && it.uploadState != UploadState.CANCELLED }
        .filter { it.serverRecordingId == 0L || it.serverRecordingId !in shownIds || it.uploadState != UploadState.UPLOADED }
        .sortedByDescending { it.onDeviceStartTimeMs }
        .map { InflightRecording(it.onDeviceStartTimeMs, it.bytesUploaded, it.sizeBytes, it.serverRecordingId, it.filename, it.lastErrorMessage, uploadUiState(it.uploadState)) }

/** The stored upload state as the row draws it: a failure with its reason; a stored state it does not know, hidden. */
fun uploadUiState(state: UploadState): UploadUiState = when (state) {
    UploadState.PENDING -> UploadUiState.Pending
    UploadState.STARTED -> UploadUiState.Started
    UploadState.UPLOADING -> UploadUiState.Uploading
    UploadState.UPLOADED -> UploadUiState.Uploaded
    is recording.FailedStatus -> UploadUiState.Failed(state.reason)
    else -> UploadUiState.Hidden
}

/** The breadcrumb path from the root to [folderId]. */
fun breadcrumbsOf(tree: FolderTreeRoot?, folderId: Long?): List<BreadcrumbSegment> {
    val path = ArrayList<BreadcrumbSegment>()
    var id = folderId
    while (id != null) {
        val node = tree?.byId?.get(id) ?: break
        path.add(0, BreadcrumbSegment(node.folderId, node.name))
        id = node.parentId
    }
    path.add(0, BreadcrumbSegment(null, null))
    return path
}

/**
 * The tab's state from the repositories' states: recordings (RecordingsState), the folder tree,
 * the stored uploads, documents (FolderDocumentsState), then the load flags, errors, paging and mode.
 */
fun libraryState(
    recordings: Any?,
    tree: Any?,
    settings: List<RecordingRecord>,
    documents: Any?,
    controls: Pair<Pair<Boolean, List<String>>, Triple<Boolean, Boolean, LibrarySort>>,
    clock: Clock = Clock.systemDefaultZone(),
    folderId: Long? = null,
): UiEvent {
    val (status, options) = controls
    val (refreshing, errors) = status
    val (_, loading, mode) = options
    val recState = recordings as? RecordingsState
    val docState = documents as? FolderDocumentsState
    val folderTree = tree as? FolderTreeRoot
    // Every part failed and nothing is at hand: the error screen with its retry.
    if (errors.size == 3 && recState?.recordings.isNullOrEmpty() && folderTree == null) {
        return LibraryUiState.Error(errors)
    }
    val zone = ZoneId.systemDefault()
    val today = clock.instant().atZone(zone).toLocalDate()
    val serverRecordings = recState?.recordings ?: emptyList()
    val sections = groupByDay(serverRecordings, today)
    // Documents belong to the list only when they were loaded for the folder the recordings show
    // (TranscriptStateLambda's library rule).
    val docs = (docState?.takeIf { it.folderId == recState?.folderId }?.documents ?: emptyList())
        .map { it.toDocumentRow(zone) }
        .sortedWith(compareByDescending<DocumentRowItem, Instant?>(nullsFirst()) { it.sortAt })
    val shown = folderId ?: recState?.folderId
    val folders = (folderTree?.childrenOf(shown) ?: emptyList()).map { FolderItem(it.childIds.size, it.folderId, it.name) }
    val paging = recState?.pageInfo ?: PageInfo.EMPTY
    return LibraryUiState.Loaded(
        mode,
        sections.flatMap { it.items },
        breadcrumbsOf(folderTree, shown),
        folders,
        inflightRows(settings, serverRecordings.map { it.recordingId }.toSet()),
        docs,
        sections,
        PageInfo(paging.nextPage, paging.totalCount, paging.loadedCount, paging.hasMore, loading && serverRecordings.isNotEmpty()),
        refreshing,
        errors.firstOrNull { it == "folders" },
        errors.firstOrNull { it == "recordings" },
        errors.firstOrNull { it == "documents" },
    )
}

// --- the folder picker's rows and the library's row keys

/** The picker's first row: the top level. */
data object RootEntry

/** The tree's folders depth first, each under its parent, in the server's order. */
fun flattenTree(tree: FolderTreeRoot): List<Any> {
    val out = ArrayList<Any>()
    fun walk(node: FolderNode) {
        out.add(node)
        node.childIds.forEach { id -> tree.byId[id]?.let(::walk) }
    }
    tree.roots.forEach(::walk)
    return out
}

/** A selectable row: a recording (RecordingSnapshot) or a document (NoteState). */
typealias RecordingEntity = TranscriptionMarker
typealias SurrealDocument = DocumentRowItem
typealias Folder = FolderItem

/** The folder the library shows (null: the top level), as ScreenLoadCoroutine reads it from folderRepo.state. */
data class LibraryLocation(val currentFolderId: Long?)

// ScreenLoadCoroutine's repository calls under the names it uses.
/** The documents' changes: each new state of the documents repository (the first is the current one). */
val SyncSource.changes get() = flowState()
/** Syncs every recording. */
suspend fun SyncSourceV2.refresh(): Result<Unit> = syncAll()
/** Fetches the folder tree again. */
suspend fun RecordingSource.refresh(): Result<Any?> = syncRecordings()
/** Fetches the folder tree again (the load steps' fallback). */
suspend fun RecordingSource.sync(): Result<Any?> = syncRecordings()
