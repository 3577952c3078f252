@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Written from its one caller (androidx/lifecycle/k_2 kind 5, the note create body): the request block that
// NotesRepository's executor runs, built as NotesRequest(repository, accountId, request, completion, variant);
// variant 4 (the only one built) creates the file: POST api/v0/account/{id}/files.
package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import ru.valvitro.recorder.core.network.rest.dto.CreateFileData

class NotesRequest(
    private val repository: NotesRepository,
    private val accountId: Long,
    private val request: CreateFileData,
    completion: Continuation<*>?,
    private val variant: Int,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = when (variant) {
        4 -> repository.remoteSource.createFile(accountId, request.folderId, request)
        else -> throw IllegalArgumentException("NotesRequest variant $variant")
    }
}

/** The account the notes belong to, as k_2 kind 5 reads it: `currentId` is the selected account id flow. */
class NotesAccount(val currentId: Flow<Long?>)

/** NotesRepository's account (its UserRepository's selected account id). */
val NotesRepository.account: NotesAccount get() = NotesAccount(localSource.activeAccountId)

/** The note last loaded or created (NotesRepository's state, which the note screens read). */
val NotesRepository.openedFile: MutableStateFlow<FileState> get() = _state

/** The log tag the repository logs under. */
val NotesRepository.tag: String get() = "NotesRepository"

/**
 * The executor's request run (executeRequest), called with the caller's continuation: the Result's value when it
 * returns at once, COROUTINE_SUSPENDED otherwise (the caller then resumes with the boxed Result).
 */
@Suppress("UNCHECKED_CAST")
fun NotesRepository.execute(call: suspend () -> Response<*>, continuation: Continuation<*>): Any? {
    val outcome = (suspend { executeRequest(call as suspend () -> Response<Any?>) as Any? })
        .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
}
