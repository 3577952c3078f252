/*
 * Groups suspend helpers for documents, folder paging, share links and summarize requests that
 * return a Result instead of throwing. Most of them first wait for a non-null organization id from
 * settings. They then run the request through the repository's apiCall wrapper and turn the
 * outcome into success or failure. Where callers need to tell HTTP status codes apart, those codes
 * become specific exceptions.
 */
package app.chat

import android.util.Log
import app.mapping.toFolderItem
import app.common.HttpErrorException as ApiHttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ru.valvitro.recorder.core.network.rest.dto.RecordingProcessingRequestData

object PrefetchBlock {

    suspend fun deleteDocument(repository: DocumentsRepository, fileId: Long, key: String): Result<Unit> {
        // Suspends until the settings flow yields a non-null organization id, so the call never
        // returns while no organization is set.
        val organizationId = repository.settings.organizationId.filterNotNull().first()
        val result = repository.apiCall { repository.api.deleteDocument(organizationId, fileId, key) }
        val error = result.exceptionOrNull()
        if (error == null) {
            // The local entry is dropped only after the server call succeeds or reports 404, so
            // any other failure leaves it in place.
            repository.forgetLocally(key)
            return Result.success(Unit)
        }
        // A 404 from the server is handled like a successful delete.
        if (error is ApiHttpException && error.code == 404) {
            // Dropping the local entry here too means a document already gone on the server does
            // not linger locally.
            repository.forgetLocally(key)
            return Result.success(Unit)
        }
        return Result.failure(error)
    }

    suspend fun loadNextPage(repository: FolderPagingRepository): Result<Unit> {
        val tag = repository.tag
        val pageState = repository.pageState
        val current = pageState.value
        val pageInfo = current.pageInfo
        // With no more pages this returns success without touching state or calling the server.
        if (!pageInfo.hasMore) return Result.success(Unit)
        // The loading flag is written before the first suspend point; `current` still holds the
        // snapshot from before that write, and the success branch builds its new state from that
        // snapshot.
        pageState.value = current.copy(pageInfo = pageInfo.copy(loadingMore = true))
        val organizationId = repository.settings.organizationId.filterNotNull().first()
        val result = repository.apiCall { repository.fetchFilesPage(organizationId, current) }
        val error = result.exceptionOrNull()
        if (error == null) {
            val data = result.getOrThrow()
            // Each file is mapped with the repository's mapper config, and its preview URL is
            // built with the same organization id used for the request.
            val loaded = data.files.map { file ->
                file.toFolderItem(repository.mapperConfig) { repository.previewUrl(organizationId, it) }
            }
            // The newly loaded page is placed after the existing items.
            val items = current.items + loaded
            val paging = data.paging
            val size = items.size
            // The first PageInfo argument is the server page plus one, the fourth is size < total
            // and the last clears the loading flag. Example: with 20 items held and page 2
            // returned with 20 files and a total of 55, items become 40, the next page is 3 and 40
            // < 55 keeps more pages available.
            pageState.value = current.copy(
                items = items,
                pageInfo = PageInfo(paging.page.toInt() + 1, paging.total.toInt(), size, size < paging.total, false)
            )
            // The page logged is the snapshot's nextPage, the value from before this load.
            Log.i(tag, "loadNextPage ok folderId=${current.folderId} page=${current.pageInfo.nextPage} total=${items.size}")
            return Result.success(Unit)
        }
        // On failure only the loading flag is cleared, on the latest state rather than the
        // snapshot, so items and the other paging fields are left as they were.
        pageState.value = pageState.value.copy(pageInfo = pageState.value.pageInfo.copy(loadingMore = false))
        Log.w(tag, "loadNextPage fail folderId=${current.folderId} cause=${error.javaClass.simpleName}")
        return Result.failure(error)
    }

    /**
     * If the item already has a shared id from the listing it is reused (logged);
     * otherwise a fresh shared link is created.
     */
    suspend fun shareReuse(repository: FolderDocumentsRepository, fileId: Long, sharedId: String?): Result<String> {
        if (sharedId != null) {
            Log.i(repository.tag, "share reuse from listing fileId=$fileId")
            return Result.success(sharedId)
        }
        val organizationId = repository.settings.organizationId.filterNotNull().first()
        // The third argument is passed as 0L, and createSharedLink's Result is returned unchanged.
        return repository.createSharedLink(organizationId, fileId, 0L)
    }

    suspend fun summarize(repository: ToolsRepository, recordingId: Long, processingKind: String): Result<String> {
        val organizationId = repository.settings.organizationId.filterNotNull().first()
        val request = RecordingProcessingRequestData(organizationId, recordingId, processingKind)
        val result = repository.apiCall { repository.api.summarize(request) }
        val error = result.exceptionOrNull()
        if (error == null) {
            val slug = result.getOrThrow().documentSlug
            // A response without a slug counts as a failure, so a success from this method always
            // carries a slug.
            if (slug == null) {
                Log.e(repository.tag, "summarize accepted without a document_slug recordingId=$recordingId")
                return Result.failure(IllegalStateException("summarize response carried no document_slug"))
            }
            Log.i(repository.tag, "summarize queued recordingId=$recordingId slug=$slug")
            return Result.success(slug)
        }
        // Errors that are not HTTP exceptions give a null code and reach the else branch
        // unchanged.
        val code = (error as? ApiHttpException)?.code
        // Example: HTTP 429 becomes LimitExceededException, while HTTP 500 is returned as the
        // original HTTP exception.
        val mapped = when (code) {
            409 -> ProcessingInProgressException("recording processing in progress")
            429 -> LimitExceededException("limit exceeded")
            404 -> NotFoundException("not found")
            else -> error
        }
        return Result.failure(mapped)
    }

    suspend fun dispatchDragStart(scope: CoroutineScope, node: x.h1_2, packedOffset: Long) {
        // The packed offset is passed through a2.b_2 before node.X receives it together with the
        // scope.
        node.X(scope, a2.b_2(packedOffset))
    }
}
