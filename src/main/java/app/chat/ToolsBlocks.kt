package app.chat

import app.common.HttpErrorException
import app.document2.TemplateItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ru.valvitro.recorder.core.network.rest.dto.RecordingProcessingRequestData

/**
 * Written from its caller, ToolsRepository.fetchTool (the tree lacks this lambda class; kind 3 is
 * the only one built): asks the server to generate a document of [kind] for a recording and gives
 * the slug of the document it will write. A 409 (the recording is still processing) becomes
 * RecordingException, a 429 (the plan's limit) TextSuspendCall, a 404 TextSuspendCallAlt.
 */
class RetryFromFetch(
    private val repository: ToolsRepository,
    private val recordingId: Long,
    private val kind: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        val accountId = repository.store.activeAccountId.filterNotNull().first()
        val request = RecordingProcessingRequestData(accountId, recordingId, summaryTemplate = kind)
        val result = repository.apiCall { repository.api.summarize(accountId, recordingId, request) }
        val error = result.exceptionOrNull()
        if (error == null) {
            val slug = result.getOrThrow().documentSlug
                ?: return Result.failure(IllegalStateException("the answer carried no document_slug"))
            return Result.success(slug)
        }
        val mapped = when ((error as? HttpErrorException)?.code) {
            409 -> RecordingException("recording processing in progress")
            429 -> TextSuspendCall("limit exceeded")
            404 -> TextSuspendCallAlt("not found")
            else -> error
        }
        return Result.failure(mapped)
    }
}

/** ToolsRepository.refreshTools's block: the account's summary templates. */
internal suspend fun loadTemplates(repository: ToolsRepository): Result<List<TemplateItem>> {
    val accountId = repository.store.activeAccountId.filterNotNull().first()
    return repository.apiCall { repository.api.getTemplates(accountId) }
        .map { list -> list.map { TemplateItem(it.id, it.name) } }
}
