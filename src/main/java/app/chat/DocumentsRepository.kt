/*
 * Runs document operations one at a time under a single Mutex, each on the injected IO dispatcher,
 * and exposes the load state as a read-only StateFlow. The companion functions swap in a new
 * LoadedState with entries replaced or dropped by slug.
 */
package app.chat

import app.collectors.EventHub
import api.DocumentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DocumentsRepository(
    val remoteSource: DocumentApi,
    val localSource: AppSettings,
    val ioContext: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("DocumentsRepository", eventHub), TranscriptRepository {

    /**
     * Every suspending override holds this lock, so their work and state writes never interleave.
     */
    val mutex = Mutex()
    val state: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Idle)
    val readOnlyState: StateFlow<LoadState> = state.asStateFlow()

    override fun observeState(): StateFlow<LoadState> = readOnlyState

    /**
     * The lock is taken before switching to ioContext, so it stays held for the whole IO call.
     */
    override suspend fun openRecording(id: Long) =
        mutex.withLock { withContext(ioContext) { syncDocuments(id) } }

    override suspend fun saveDocument(id: Long, slug: String, content: String) = mutex.withLock {
        withContext(ioContext) { updateDocument(id, slug, content) }
    }

    override suspend fun removeDocument(id: Long, slug: String) = mutex.withLock {
        withContext(ioContext) { deleteDocument(id, slug) }
    }

    /**
     * Resets to Idle under the lock, with no IO.
     */
    override suspend fun loadSnapshot() = mutex.withLock {
        state.value = LoadState.Idle
    }

    override suspend fun documentContent(id: Long, slug: String) = mutex.withLock {
        withContext(ioContext) { loadDocumentContent(id, slug) }
    }


    companion object {
        fun updateEntry(repo: DocumentsRepository, slug: String, body: String) {
            // Returns with no change unless the state is a LoadedState, for example while Idle.
            val current = repo.state.value as? LoadedState ?: return
            repo.state.value = LoadedState(
                current.recordingId,
                current.documents.map {
                    // With documents a and b and slug b, b gets the new body while a and
                    // recordingId stay as they were.
                    if (it.slug == slug) it.withContent(body) else it
                },
            )
        }

        fun removeEntry(repo: DocumentsRepository, slug: String) {
            // Drops every entry with this slug; an unknown slug still assigns a new LoadedState
            // with the same entries.
            val current = repo.state.value as? LoadedState ?: return
            repo.state.value = LoadedState(
                current.recordingId,
                current.documents.filterNot { it.slug == slug },
            )
        }
    }
}
