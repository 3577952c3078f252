/*
 * Keeps the first page of recordings for one folder in a StateFlow, loaded from ChunkApi for the
 * active account. Every load goes through fetchPage, which replaces the whole state on success.
 * syncAll and syncRecording wait for the mutex, while fetchRecordings gives up if it is busy.
 * clearCache takes the same lock, so a reset cannot interleave with a load. Construction starts a
 * first sync and a StateCollector on the given scope.
 */
package app.chat

import android.util.Log
import api.ChunkApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mapping.toServerRecording
import ru.valvitro.recorder.core.network.rest.dto.PagingRequestData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsFilterData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsRequestData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsSortData

class RecordingsRepository(
    internal val service: ChunkApi,
    internal val storage: UserRepository,
    private val dispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    eventHub: EventHub,
) : BaseRepository(TAG, eventHub),
    SyncSourceV2 {
    /**
     * Starts as an empty list with no folder and PageInfo.EMPTY. Readers only get the read-only
     * view below.
     */
    internal val state = MutableStateFlow(RecordingsState(emptyList(), null, PageInfo.EMPTY, null))
    private val stateFlow = state.asStateFlow()
    private val mutex = Mutex()

    init {
        scope.launch { syncAll() }
        // Each later active account (the settings' account switch) reloads the list (app.collectors.StateCollector kind 6).
        scope.launch { StateCollector(this@RecordingsRepository, 0).run() }
    }

    override fun flowState(): StateFlow<RecordingsState> = stateFlow

    /**
     * Reloads the folder already in state, so a refresh stays on the current folder. Passing true
     * keeps the old list if the request fails.
     */
    override suspend fun syncAll(): Result<Unit> =
        mutex.withLock { withContext(dispatcher) { fetchPage(state.value.folderId, true) } }

    /**
     * The id is passed on as fetchPage's folder argument. With false, a failure leaves an empty
     * page instead of the previous list.
     */
    override suspend fun syncRecording(recordingId: Long?): Result<Unit> =
        mutex.withLock { withContext(dispatcher) { fetchPage(recordingId, false) } }

    override suspend fun fetchRecordings(): Result<Unit> {
        // Skipped while another operation holds the lock.
        if (!mutex.tryLock()) return Result.success(Unit)
        // The finally block runs only after tryLock succeeded, so it never unlocks a lock held by
        // another caller.
        try {
            return withContext(dispatcher) { fetchPage(state.value.folderId, true) }
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun clearCache() {
        mutex.withLock {
            // Resets state to the same value it starts with.
            state.value = RecordingsState(emptyList(), null, PageInfo.EMPTY, null)
            Log.i(tag, "clear")
        }
    }

    /**
     * Always asks for server page 0. PageInfo turns the zero-based server page into one-based. For
     * example, paging.page 0, totalCount 50 and 20 records give PageInfo(1, 50, 20, true, false).
     * The fourth value is true whenever fewer rows came back than totalCount.
     */
    suspend fun fetchPage(folderId: Long?, preserveOnFailure: Boolean): Result<Unit> {
        // Suspends until activeAccountId emits a non-null value, while the caller still holds mutex.
        val owner = storage.activeAccountId.filterNotNull().first().toLong()
        val result = runRequest { service.getRecordings(owner, buildRequest(folderId, 0)) }
        return result.fold(
            onSuccess = { data ->
                val list = data.records.map { it.toServerRecording() }
                val size = list.size
                val paging = data.paging
                val pageInfo = PageInfo(paging.page.toInt() + 1, paging.totalCount.toInt(), size, size < paging.totalCount, false)
                state.value = RecordingsState(list, folderId, pageInfo, null)
                val rows = list.size
                val statuses = list.groupingBy { it.status }.eachCount()
                Log.i(tag, "fetchPage ok folderId=$folderId page=0 rows=$rows statuses=$statuses")
                Result.success(Unit)
            },
            onFailure = { error ->
                // Without preserveOnFailure the list is reset to an empty page for the requested folder.
                if (!preserveOnFailure) {
                    state.value = RecordingsState(emptyList(), folderId, PageInfo.EMPTY, null)
                }
                Log.w(
                    tag,
                    "fetchPage fail folderId=$folderId page=0 preserveOnFailure=$preserveOnFailure cause=${error.javaClass.simpleName}",
                )
                Result.failure(error)
            },
        )
    }

    /**
     * Combines the folder filter, a default sort and the page number, converted to Long, into one
     * request.
     */
    internal fun buildRequest(
        folderId: Long?,
        page: Int,
    ): RecordingsRequestData =
        RecordingsRequestData(
            filter = RecordingsFilterData(folderId),
            sort = RecordingsSortData(),
            paging = PagingRequestData(page = page.toLong()),
        )

    private companion object {
        const val TAG = "RecordingsRepository"
    }
}
