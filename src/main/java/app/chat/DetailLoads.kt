// Written from their callers for the recording detail's three repositories (app/di cases 72, 76, 79):
// - RecordingDetailState: RecordingDetailRepository's first state (nothing loaded; its other states are the
//   RecordingState2 classes);
// - the `session` the sync functions of RecordingSyncCoroutine.kt read the account from (the user store DI gives);
// - the document operations DocumentsRepository runs under its lock, as RecorderTaskCoroutine's KIND_LOAD_AND_SAVE
//   (a document's content into the loaded list) and KIND_UPDATE_DOCUMENT (save, the server's content or else the
//   submitted one; the request is UpdateRecordingJob's updateDocument) do, and the delete (RecordingOperationCoroutine, missing from the tree: drop the document from
//   the list). RecorderTaskCoroutine is a merged class (recorder, home and Compose bodies) not in the build yet.
package app.chat

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ru.valvitro.recorder.core.network.rest.dto.UpdateRecordingDocumentData

/** Nothing loaded (RecordingDetailRepository's first state, and the state after a reset). */
object RecordingDetailState

/** The account the repositories' requests are made under. */
val UserRepository.accountId: StateFlow<Long?> get() = activeAccountId

internal val DocumentsRepository.session: AppSettings get() = localSource

/** Loads one document's text into the loaded list (KIND_LOAD_AND_SAVE). */
internal suspend fun DocumentsRepository.loadDocumentContent(recordingId: Long, slug: String): Result<Unit> {
    val accountId = session.accountId.filterNotNull().first()
    return safeApiCall { remoteSource.getDocumentContent(accountId, recordingId, slug) }
        .mapCatching { it.string() }
        .map { DocumentsRepository.updateEntry(this, slug, it) }
}

/** Saves a document's text; the list then shows the server's content, or the submitted one when it gives none. */
internal suspend fun DocumentsRepository.updateDocument(recordingId: Long, slug: String, content: String): Result<Unit> {
    val accountId = session.accountId.filterNotNull().first()
    @Suppress("UNCHECKED_CAST")
    return safeApiCall { UpdateRecordingJob(this, accountId, recordingId, slug, UpdateRecordingDocumentData(content = content)).updateDocument() as retrofit2.Response<ru.valvitro.recorder.core.network.rest.dto.DocumentData> }
        .map { doc -> DocumentsRepository.updateEntry(this, slug, doc.content ?: content) }
}

/** Deletes a document and drops it from the loaded list. */
internal suspend fun DocumentsRepository.deleteDocument(recordingId: Long, slug: String): Result<Unit> {
    val accountId = session.accountId.filterNotNull().first()
    return safeApiCall { remoteSource.deleteDocument(accountId, recordingId, slug) }
        .map { DocumentsRepository.removeEntry(this, slug) }
}
