// Written from its caller (app/ui/RecorderCoroutine case 17, RecordingsRepository's load of the next page, which
// hands it to the repository's request helper): the request for one page of recordings.
package app.chat

import retrofit2.Response
import ru.valvitro.recorder.core.network.rest.dto.RecordingsResponseData

/** Kind 6: the page after [current]'s (its pageInfo.nextPage) of [current]'s folder, for account [userId]. */
class RecordingsPageRequest(
    private val repository: RecordingsRepository,
    private val userId: Long,
    private val current: RecordingsState,
    continuation: Any?,
    private val kind: Int,
) : suspend () -> Response<RecordingsResponseData> {
    override suspend fun invoke(): Response<RecordingsResponseData> = when (kind) {
        6 -> repository.service.getRecordings(userId, repository.buildRequest(current.folderId, current.pageInfo.nextPage))
        else -> throw IllegalArgumentException("RecordingsPageRequest kind $kind")
    }
}
