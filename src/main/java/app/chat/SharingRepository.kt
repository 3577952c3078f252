/*
 * Manages shared links for a recording's cloud file through FileSharingApi, with each remote call
 * going through the inherited execute wrapper, which supplies a token and returns a Result.
 * reuseSharedLink looks for a link it can reuse and otherwise calls createSharedLink, and both
 * return that link's sharedId. getSharedLink, revokeSharedLink and updateSharedLink first look up
 * the recording's row through dao on the injected dispatcher and treat its cloudId as the item id.
 * Errors from execute come back as Result.failure values rather than being thrown.
 */
package app.chat

import android.util.Log
import app.collectors.EventHub
import app.dto.SharedLinkType
import api.FileMoveApi
import api.FileSharingApi
import app.time.parseInstantOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.time.Clock

class SharingRepository(
    internal val api: FileSharingApi,
    internal val dao: FileMoveApi,
    val converter: UserRepository,
    private val clock: Clock,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub
) : ApiRequestExecutor("SharingRepository", eventHub) {

    suspend fun reuseSharedLink(
        parentId: Long,
        itemId: Long,
        recordingId: Long
    ): Result<String> {
        // The return inside getOrElse exits early with the listing error, so no new link is
        // created when fetching the existing links fails.
        val links = execute { token -> api.getSharedLinks(token, parentId, itemId) }
            .getOrElse { return Result.failure(it) }
        // A public link without expiry, or one that has not expired yet, can be reused.
        val active = links.firstOrNull { link ->
            link.type == SharedLinkType.pUBLIC &&
                (link.expiresAt == null || parseInstantOrNull(link.expiresAt)?.isAfter(clock.instant()) == true)
        }
        // The first match in list order wins. An expiresAt that parseInstantOrNull cannot parse
        // gives null, and null == true is false, so such a link is never reused.
        if (active != null) {
            Log.i(tag, "share reuse recordingId=$recordingId fileId=$itemId")
            return Result.success(active.sharedId)
        }
        // Only reached when no link qualifies, and then a new link is requested on every call.
        return createSharedLink(parentId, itemId, recordingId)
    }

    suspend fun createSharedLink(
        parentId: Long,
        itemId: Long,
        recordingId: Long
    ): Result<String> {
        // The entity type is always "files", and the request carries both the parent and the item
        // id.
        val link = execute { token ->
            api.createSharedLink(
                token,
                CreateSharedLinkRequest(
                    parentId = parentId,
                    itemId = itemId,
                    entityType = "files"
                )
            )
        }.getOrElse { return Result.failure(it) }
        Log.i(tag, "share created recordingId=$recordingId fileId=$itemId")
        return Result.success(link.sharedId)
    }

    /**
     * Reads the stored cloudId instead of asking the server, and succeeds with null when there is
     * no row or the cloudId is blank.
     */
    suspend fun getSharedLink(recordingId: Long): Result<String?> {
        return withContext(dispatcher) {
            val row = dao.findInFolderBySessionId(recordingId)
            Result.success(row?.cloudId?.takeIf { it.isNotBlank() })
        }
    }

    /**
     * A missing row or a blank cloudId counts as nothing to revoke, so the call succeeds without
     * any remote request.
     */
    suspend fun revokeSharedLink(recordingId: Long): Result<Unit> {
        return withContext(dispatcher) {
            val row = dao.findInFolderBySessionId(recordingId)
            val itemId = row?.cloudId?.takeIf { it.isNotBlank() }
                ?: return@withContext Result.success(Unit)
            val collection = row.cloudParentCollection
            // itemId is sent as both parentId and id, and the collection is passed exactly as
            // stored.
            execute { token ->
                api.deleteSharedLink(
                    token,
                    parentId = itemId,
                    collectionId = collection,
                    id = itemId
                )
            }
                .fold(
                    onSuccess = {
                        Log.i(tag, "share revoked recordingId=$recordingId")
                        Result.success(Unit)
                    },
                    onFailure = { error ->
                        Result.failure(error)
                    }
                )
        }
    }

    /**
     * Unlike revoke, a missing cloud id is a failure here, and on success the result is the
     * itemId, not a link id.
     */
    suspend fun updateSharedLink(
        recordingId: Long,
        publicShareUpdateInput: String
    ): Result<String> {
        return withContext(dispatcher) {
            val row = dao.findInFolderBySessionId(recordingId)
            val itemId = row?.cloudId?.takeIf { it.isNotBlank() }
                ?: return@withContext Result.failure(IllegalStateException("No cloud id"))
            // A blank parent collection falls back to the item id, so cloudId "abc" with an empty
            // collection sends collectionId "abc".
            val collection = row.cloudParentCollection.ifBlank { itemId }
            execute { token ->
                api.updateSharedLink(
                    token,
                    parentId = itemId,
                    collectionId = collection,
                    id = itemId,
                    publicShareUpdateInput = publicShareUpdateInput
                )
            }
                .fold(
                    onSuccess = {
                        Log.i(tag, "share updated recordingId=$recordingId")
                        Result.success(itemId)
                    },
                    onFailure = { error ->
                        Result.failure(error)
                    }
                )
        }
    }
}
