/*
 * Routes each value from an upstream flow through one of 21 fixed branches and passes the result
 * to a downstream collector. On every emit the branch is picked by the caseIndex given at
 * construction. The value is cast to the type that branch expects, then dropped, forwarded
 * unchanged, or replaced by a newly built value. Branches filter values, turn lookup results and
 * sign-in data into state objects, build a folder tree, and convert stored messages into records.
 * The only state is the two constructor values, so each emission is handled on its own.
 */
package app.flow

import app.audio.Running
import app.audio.StateMarker
import app.audio.Stopped
import app.audio.TimedState
import app.chat.RecordingFailed as FailedRecordingState
import app.chat.FolderNode
import app.chat.FolderTreeRoot
import app.chat.Loaded
import app.chat.LoadedRecordingState
import app.chat.LoadedState
import app.chat.NotFoundRecordingState
import app.chat.NotReadyRecordingState
import app.chat.TranscriptsIdle as RecordingEmpty
import app.chat.FailedRecordingState2 as RecordingFailed
import app.chat.LoadState.Idle as RecordingIdle
import app.chat.RecordingDetailState as RecordingNotLoaded
import app.chat.RecordingsState
import app.chat.ServicePlan
import app.chat.FailedRecordingState as UnavailableTranscriptState
import sorting.NameComparator
import app.eventbus.EventBusEvent
import app.filesync.store.LibraryIndex
import app.navigation.NotSignedIn
import app.navigation.SignedInState
import app.recording2.findFolderIdByName
import app.recording3.InFlightRowItem as RecordingItem
import app.settings.SettingsMessage
import app.settings.SettingsRecord
import app.status.isFinalStatus as isHiddenStatus
import app.sync.EmptyResult
import app.sync.Loaded as LoadedRecording
import app.sync.RecordingLookupResult
import app.sync.RecordingNotFound
import app.sync.RecordingUnreadable
import app.transport.AuthState as SignInState
import app.transport.SignedIn
import app.transport.SignedOut
import kotlinx.coroutines.flow.FlowCollector
import recording.RecordingList
import recording.RecordingRecord
import recording.UploadState.UPLOADING as RetryingState
import recording.toRecordingRecord
import session.SessionData
import session.SessionRecord

/**
 * Forwards values to [delegate] after filtering or mapping them; [caseIndex] selects the transformation.
 */
class SwitchingMapper(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val caseIndex: Int
) : FlowCollector<Any?> {

    constructor(delegate: FlowCollector<Any?>, unused: Any?, caseIndex: Int) : this(delegate, caseIndex)

    /**
     * The generic List casts in branches 1 and the last one are unchecked, so a list holding other
     * element types fails only when an element is read, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any index outside 0 to 19, including a negative one, falls through to the last branch.
        // If the value's type does not match the branch, the cast throws ClassCastException.
        when (caseIndex) {
            0 -> {
                // Null values are dropped and everything else passes through unchanged.
                if (value != null) {
                    delegate.emit(value)
                }
            }
            1 -> {
                // Filtering runs before sorting, so entries whose uploadState is RetryingState are
                // never compared.
                val records = (value as List<RecordingRecord>)
                    .filter { it.uploadState !is RetryingState }
                    .sortedWith(NameComparator(3))
                // Each kept record becomes one item with seven of its fields, and the sorted order
                // is kept.
                delegate.emit(records.map {
                    RecordingItem(it.onDeviceStartTimeMs, it.filename, it.uploadState, it.bytesUploaded, it.sizeBytes, it.lastErrorMessage, it.serverRecordingId)
                })
            }
            2 -> {
                val event = value as EventBusEvent
                // Both type and topic must match exactly; an event that matches only one of them
                // is dropped.
                if (event.type == "notification.created" && event.topic == "notifications") {
                    delegate.emit(value)
                }
            }
            3 -> {
                // Only true is forwarded. A null value makes this cast throw instead of being
                // dropped.
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            4 -> {
                val event = value as EventBusEvent
                // This is the same filter as branch 2.
                if (event.type == "notification.created" && event.topic == "notifications") {
                    delegate.emit(value)
                }
            }
            5 -> {
                // This is the same as branch 3: only true is forwarded.
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            6 -> {
                val result = value as RecordingLookupResult
                // A not-found result becomes a LoadedState with an empty document list, so
                // downstream sees it as loaded but empty. Any result type outside these four
                // throws NoWhenBranchMatchedException.
                val state = when (result) {
                    EmptyResult -> RecordingIdle
                    is RecordingNotFound -> LoadedState(result.recordingId, emptyList())
                    is RecordingUnreadable -> FailedRecordingState(result.recordingId)
                    is LoadedRecording -> LoadedState(result.recordingId, result.documents)
                    else -> throw NoWhenBranchMatchedException()
                }
                delegate.emit(state)
            }
            7 -> {
                val libraryIndex = value as LibraryIndex
                // A LinkedHashMap keeps nodes in the sorted folder order in which they are
                // inserted.
                val nodes = LinkedHashMap<Long, FolderNode>()
                val folders = libraryIndex.folders.sortedWith(NameComparator(9))
                for (folder in folders) {
                    val path = folder.path
                    // Depth is one more than the number of separators in the path
                    val depth = path.count { it == '/' } + 1
                    val parentId = findFolderIdByName(libraryIndex, folder.parentPath)
                    // Every folder's children are found by scanning the whole sorted list, so
                    // child order follows that sort. For example, paths "a/x" and "a/y" both
                    // become children of path "a".
                    val childIds = ArrayList(folders.filter { it.parentPath == path }.map { it.folderId })
                    // The stored path gets a leading slash. For example, folder path "a/b" gives
                    // "/a/b" at depth 2, and its parent id is looked up from parentPath.
                    nodes[folder.folderId] = FolderNode(
                        folder.folderId, folder.name, "/" + path, depth, parentId, childIds, folder.keyMissing, true
                    )
                }
                // Roots are the folders with an empty parentPath, kept in sorted order. Each is
                // looked up in the map just filled.
                val roots = folders.filter { it.parentPath == "" }.mapNotNull { nodes[it.folderId] }
                delegate.emit(FolderTreeRoot(roots, nodes, null))
            }
            8 -> {
                val result = value as RecordingLookupResult
                // This branch maps the same four lookup outcomes as branch 6, but to
                // recording-detail states, and passes the whole recording on success.
                val state = when (result) {
                    EmptyResult -> RecordingNotLoaded
                    is RecordingNotFound -> NotFoundRecordingState(result.recordingId)
                    is RecordingUnreadable -> RecordingFailed(result.recordingId)
                    is LoadedRecording -> LoadedRecordingState(result.recordingId, result.recording)
                    else -> throw NoWhenBranchMatchedException()
                }
                delegate.emit(state)
            }
            9 -> {
                // Collecting into a set removes duplicate ids. An empty recordings list, or one
                // where every status is hidden, emits an empty set.
                val ids = (value as RecordingsState).recordings
                    .filter { !isHiddenStatus(it.status) }
                    .map { it.recordingId }
                    .toSet()
                delegate.emit(ids)
            }
            10 -> {
                val result = value as RecordingLookupResult
                val state = when (result) {
                    // Not-found and unreadable both map to the same state, so downstream cannot
                    // tell them apart.
                    EmptyResult -> RecordingEmpty
                    is RecordingNotFound -> UnavailableTranscriptState(result.recordingId)
                    is RecordingUnreadable -> UnavailableTranscriptState(result.recordingId)
                    is LoadedRecording -> {
                        val transcript = result.transcript
                        // A loaded recording without a transcript is reported as not ready rather
                        // than as a failure.
                        if (transcript != null) {
                            Loaded(result.recordingId, transcript)
                        } else {
                            NotReadyRecordingState(result.recordingId)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                delegate.emit(state)
            }
            11 -> {
                val marker = value as StateMarker
                // The result is true for any TimedState and for Running or Stopped, and false for
                // every other marker.
                delegate.emit(marker is TimedState || marker == Running || marker == Stopped)
            }
            12 -> {
                // The result is true only when the marker equals Stopped.
                delegate.emit((value as StateMarker) == Stopped)
            }
            13 -> {
                val signInState = value as SignInState
                // Any other sign-in state type throws NoWhenBranchMatchedException.
                val state = when (signInState) {
                    is SignedOut -> NotSignedIn
                    is SignedIn -> SignedInState(signInState.key)
                    else -> throw NoWhenBranchMatchedException()
                }
                delegate.emit(state)
            }
            14 -> {
                // A missing session record emits true, so with no session the permissions screen
                // counts as seen.
                val sessionRecord = value as SessionRecord?
                delegate.emit(sessionRecord?.permissionsScreenSeen ?: true)
            }
            15 -> {
                // A null record maps to SignedOut. Otherwise the record's key is carried into
                // SignedIn.
                val sessionRecord = value as SessionRecord?
                delegate.emit(if (sessionRecord == null) SignedOut else SignedIn(sessionRecord.key))
            }
            16 -> {
                val recordingList = value as RecordingList
                // Order is kept: each entry becomes one record at the same position.
                delegate.emit(recordingList.entriesList.map { toRecordingRecord(it) })
            }
            17 -> {
                val sessionData = value as SessionData
                // An empty key means there is no stored session
                val sessionRecord = if (sessionData.key.length != 0) {
                    // A selectedAccountId of 0 is stored as null. For example, an id of 0 gives
                    // null, while an id of 42 is kept.
                    SessionRecord(
                        sessionData.key,
                        sessionData.signedInAtMs,
                        sessionData.sessionDataJson,
                        sessionData.authFingerprint,
                        sessionData.permissionsScreenSeen,
                        sessionData.selectedAccountId.takeIf { it != 0L }
                    )
                } else {
                    null
                }
                delegate.emit(sessionRecord)
            }
            18 -> {
                val settingsMessage = value as SettingsMessage
                // The five settings fields are copied into the record unchanged.
                delegate.emit(
                    SettingsRecord(
                        settingsMessage.recordDeviceSounds,
                        settingsMessage.headsetMode,
                        settingsMessage.updatePromptShownAtMs,
                        settingsMessage.updateDismissedBuild,
                        settingsMessage.updatePromptedBuild
                    )
                )
            }
            19 -> {
                // This branch is the opposite of branch 3: only false is forwarded and true is
                // dropped.
                if (!(value as Boolean)) {
                    delegate.emit(value)
                }
            }
            else -> {
                // Plans that are not public are dropped before sorting.
                val plans = (value as List<ServicePlan>)
                    .filter { it.isPublic }
                    .sortedWith(NameComparator(26))
                // An empty plan list, or one with no public plans, is still emitted as an empty
                // list.
                delegate.emit(plans)
            }
        }
    }
}
