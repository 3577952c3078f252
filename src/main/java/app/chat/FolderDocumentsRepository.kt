/*
 * Holds the first page of document files for one folder in a StateFlow and refreshes it from the
 * file API. fetchPage waits for an active account id, requests page 0 filtered to documents, maps
 * each entry through FlowFactory.fromMetaData and publishes a FolderDocumentsState. The
 * constructor starts one load of the top folder plus a session collector. The SyncSource reload
 * methods serialize through one mutex and run on ioDispatcher, while fetchRecordings only resets
 * the state to EMPTY.
 */
package app.chat

import app.collectors.EventHub
import android.util.Log
import api.FileMoveApi
import app.common.HttpErrorException
import app.dto.FileData2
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
import o5.FlowFactory
import ru.valvitro.recorder.core.network.rest.dto.FilesFilterData
import ru.valvitro.recorder.core.network.rest.dto.FilesRequestData
import ru.valvitro.recorder.core.network.rest.dto.FilesSortData
import ru.valvitro.recorder.core.network.rest.dto.PagingRequestData
import app.filesync.store.DispatcherProvider
import java.time.Clock

class FolderDocumentsRepository(
    private val api: FileMoveApi,
    internal val settings: UserRepository,
    private val clock: Clock,
    val dispatcher: DispatcherProvider,
    private val ioDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    events: EventHub,
) : ApiRequestExecutor("FolderDocumentsRepository", events),
    SyncSource {
    private companion object

    private val mutex: Mutex = Mutex()

    internal val state: MutableStateFlow<FolderDocumentsState> =
        MutableStateFlow(FolderDocumentsState.EMPTY)

    private val pages: StateFlow<FolderDocumentsState> =
        state.asStateFlow()

    init {
        // A null folderId requests the top folder, and standalone true keeps the previous state if
        // this load fails.
        scope.launch { fetchPage(null, true) }
        // Each later active account (the settings' account switch) reloads the top folder (app.collectors.StateCollector kind 7).
        scope.launch { SessionStateCollector(this@FolderDocumentsRepository).collectState() }
    }

    internal suspend fun fetchPage(
        folderId: Long?,
        standalone: Boolean,
    ): Result<Unit> {
        // Suspends until the settings expose a non-null account id, so no request is sent before
        // then.
        val serverId = settings.activeAccountId.filterNotNull().first()

        val result = executeRequest { api.getFiles(serverId, buildRequest(folderId, 0)) }
        val err = result.exceptionOrNull()
        if (err == null) {
            val response = result.getOrThrow()

            val files = response.files.map {
                FlowFactory.fromMetaData(it, clock, GestureHandler(this, serverId, 0))
            }

            // The page number is the server's plus one, so server page 0 becomes 1. The fourth
            // argument is true when fewer files came back than the server's totalCount, for
            // example 20 of 45.
            val pageInfo = PageInfo(
                response.paging.page.toInt() + 1,
                response.paging.totalCount.toInt(),
                files.size,
                files.size < response.paging.totalCount,
                false
            )

            state.value = FolderDocumentsState(folderId, files, pageInfo)

            Log.i(
                tag,
                "fetchPage ok folderId=$folderId standalone=$standalone page=0 count=${files.size}"
            )
            return Result.success(Unit)
        }
        // A missing folder is shown as empty rather than as an error.
        if (err is HttpErrorException && err.code() == 404) {
            state.value = FolderDocumentsState(folderId)
            return Result.success(Unit)
        }
        // A failed non-standalone load replaces the list with an empty state for the requested
        // folder, so files of the previous folder stay off screen. A standalone failure keeps the
        // current state.
        if (!standalone) {
            state.value = FolderDocumentsState(folderId)
        }
        return Result.failure(err)
    }

    private fun buildRequest(
        folderId: Long?,
        page: Int
    ): FilesRequestData {
        // Only document-type files inside folderId are requested, with the default sort.
        val filter = FilesFilterData(
            folderId = folderId,
            types = yb.d_2.x(FileData2.document)
        )
        val sort = FilesSortData()
        val paging = PagingRequestData(page.toLong())

        return FilesRequestData(filter, sort, paging)
    }

    public override suspend fun fetchRecordings() {
        mutex.withLock {
            state.value = FolderDocumentsState.EMPTY
        }
    }

    public override fun flowState(): StateFlow<FolderDocumentsState> = pages

    public override suspend fun syncAll(): Result<Unit> = mutex.withLock {
        withContext(ioDispatcher) { fetchPage(state.value.folderId, true) }
    }

    /**
     * recordingId is passed through as the folder id to load.
     */
    public override suspend fun syncRecording(recordingId: Long?): Result<Unit> = mutex.withLock {
        withContext(ioDispatcher) { fetchPage(recordingId, false) }
    }

    /**
     * Unlike syncAll, this does not wait for the lock. Unlocking in finally releases it even when
     * the fetch throws.
     */
    public override suspend fun clearCache(): Result<Unit> {
        // Skip when another operation already holds the lock.
        if (!mutex.tryLock()) return Result.success(Unit)
        try {
            return withContext(ioDispatcher) { fetchPage(state.value.folderId, true) }
        } finally {
            mutex.unlock()
        }
    }
}
