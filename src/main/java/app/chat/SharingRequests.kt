package app.chat

import api.FileMoveApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The body of a new shared link: the item ([itemId], of [entityType]) of [parentId] to share publicly. */
@Serializable
data class CreateSharedLinkRequest(
    @SerialName("parent_id") val parentId: Long,
    @SerialName("item_id") val itemId: Long,
    @SerialName("entity_type") val entityType: String,
)

/** A recording's shared link as SharingRepository revokes or updates it: the link id and its collection. */
@Serializable
data class SharedLinkRow(
    @SerialName("shared_id") val cloudId: String,
    @SerialName("collection_id") val cloudParentCollection: String = "",
)

/**
 * SharingRepository's request helper in the form its calls take (`execute { token -> ... }`): the block gets the
 * active account id the sharing paths are scoped by, and its answer goes through the one request helper.
 */
internal suspend fun <T> SharingRepository.execute(block: suspend (Long) -> Response<T>): Result<T> {
    val accountId = converter.activeAccountId.filterNotNull().first()
    return safeCall { block(accountId) }
}
