/*
 * Wraps an upstream recording documents repository and switches between the local store's
 * documents and the upstream state whenever syncState.busy changes. Opening a recording publishes
 * its id to the store and calls upstream only when online. It then waits until state shows
 * LoadedState for that id. While offline, saves and removals go to the file sync store if
 * syncState.ops lists the recording, and upstream if it does not. Document content is then read
 * from the current loaded state.
 */
package app.sync

import app.chat.TranscriptRepository as RecordingDocumentsRepositoryApi
import app.chat.LoadState as RecordingDocumentsState
import app.chat.LoadedState
import app.filesync.store.SyncStateHolder
import app.filesync.store.SyncStateStore
import app.util.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.valvitro.recorder.core.filesync.FileSyncStore

/**
 * Recording documents source: while offline, documents come from the local copy
 * and edits go to the local file sync when the recording is in the library index.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class RemoteSyncSource(
    private val inner: RecordingDocumentsRepositoryApi,
    private val store: RecordingListStore,
    private val fileSync: SyncStateStore,
    private val syncState: SyncStateHolder,
    scope: CoroutineScope,
) : RecordingDocumentsRepositoryApi {

    /**
     * Each store value is read as a RecordingLookupResult and reduced to its documents; the state
     * starts as Idle.
     */
    private val offlineState: StateFlow<RecordingDocumentsState> = store.state
        .map { (it as RecordingLookupResult).documents }
        .stateIn(scope, SharingStarted.Eagerly, RecordingDocumentsState.Idle)

    /**
     * Only the active source feeds state; the other is dropped on each flag change.
     */
    private val state: StateFlow<Any?> = syncState.busy
        .flatMapLatest { offline -> if (offline) offlineState else inner.observeState() }
        .stateIn(scope, SharingStarted.Eagerly, RecordingDocumentsState.Idle)

    override fun observeState(): StateFlow<Any?> = state

    override suspend fun loadSnapshot() {
        // Resets the store's trigger, job and file content so no earlier offline selection
        // outlives the upstream snapshot.
        store.triggers.value = null
        store.job = null
        store.fileContent = null
        inner.loadSnapshot()
    }

    /**
     * The flag is read once per call, so a switch during a call does not reroute it.
     */
    fun isOffline(): Boolean = syncState.busy.value

    override suspend fun openRecording(recordingId: Long): Any? {
        // Published before loading so the store side sees the id in either mode.
        store.triggers.value = recordingId
        val result = if (isOffline()) Result.success(Unit) else inner.openRecording(recordingId)
        // A failed load never becomes Loaded, so it returns at once.
        if ((result as? Result<*>)?.isFailure == true) return result
        // Waits for this id specifically, so an earlier LoadedState for another recording does not
        // end the wait.
        awaitFirst(state) { it is LoadedState && it.recordingId == recordingId }
        return result
    }

    override suspend fun saveDocument(recordingId: Long, documentId: String, content: String): Any? {
        if (isOffline()) {
            // The library entry's fileId, not the recording id, addresses the local edit; the
            // first matching entry is used.
            val entry = syncState.ops.value.recordings.firstOrNull { it.recordingId == recordingId }
            if (entry != null) {
                return (fileSync as FileSyncStore).applyTwoFieldEdit(entry.fileId, documentId, content)
            }
            // Offline but not in the library, the edit still goes upstream.
            return inner.saveDocument(recordingId, documentId, content)
        }
        return inner.saveDocument(recordingId, documentId, content)
    }

    override suspend fun removeDocument(recordingId: Long, documentId: String): Any? {
        if (isOffline()) {
            // Same lookup as saveDocument, so removal and save resolve the same file.
            val entry = syncState.ops.value.recordings.firstOrNull { it.recordingId == recordingId }
            if (entry != null) {
                return (fileSync as FileSyncStore).applyEdit(entry.fileId, documentId)
            }
            return inner.removeDocument(recordingId, documentId)
        }
        return inner.removeDocument(recordingId, documentId)
    }

    override suspend fun documentContent(recordingId: Long, documentId: String): Any? {
        if (!isOffline()) return inner.documentContent(recordingId, documentId)
        // Only a LoadedState for this same recording is searched, matching documents by slug. For
        // example, state loaded for 7 and a request for 8 gives null.
        val content = (state.value as? LoadedState)
            ?.takeIf { it.recordingId == recordingId }
            ?.documents
            ?.firstOrNull { it.slug == documentId }
            ?.content
        if (content != null) return Result.success(content)
        // Offline, a state not loaded for this recording or a missing slug gives a failure, never
        // an upstream call.
        return Result.failure<String>(
            IllegalStateException("document $documentId is not in the local copy of recording $recordingId"),
        )
    }
}
