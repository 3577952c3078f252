/*
 * Gathers a file id for each library item and then moves them all with one moveToFolder call. A
 * note supplies its fileId directly, while a recording is first uploaded through uploadChunk and
 * the id of the returned file is used. Failures never stop the loop, so items that succeed are
 * still moved.
 */
package app.chat

import android.util.Log
import java.util.ArrayList
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

// Moves notes and recordings into a folder; recordings become files first. The first error is reported.
class MoveItemsCoroutine (
    private val _this: LibraryItemsRepository,
    private val items: List<LibraryItem>,
    private val targetFolderId: Long?,

    ): SuspendLambda(2) {

    override suspend fun invoke(): Result<Unit> {
        // Suspends until the session's account id flow emits a non-null value.
        val accountId = _this.session.accountId.filterNotNull().first()
        val movedIds = ArrayList<Long>(items.size)
        var error: Throwable? = null
        for (item in items) {
            when (item) {
                is NoteState -> movedIds.add(item.fileId)
                is RecordingSnapshot -> {
                    val uploaded = _this.apiCall { _this.uploadChunk(accountId, item) }
                    uploaded.exceptionOrNull()
                        ?.let { if (error == null) error = it }
                    // A failed upload adds no id, so the move goes ahead with the remaining items.
                    if (uploaded.isSuccess) movedIds.add(uploaded.getOrThrow().id)
                }
            }
        }
        // With no ids collected, no call is made and a null target is not reported.
        if (movedIds.isNotEmpty()) {
            if (targetFolderId != null) {
                _this.apiCall { _this.moveToFolder(accountId, targetFolderId, movedIds) }
                    .onFailure { if (error == null) error = it }
            } else {
                // For example, two notes with a null target give this failure and no API call.
                if (error == null) error = IllegalArgumentException("moving to the account root needs the local copy")
            }
        }
        Log.i(_this.tag, "move items=${items.size} target=$targetFolderId failed=${error != null}")
        // A partial move still returns failure.
        return error?.let { Result.failure(it) } ?: Result.success(Unit)
    }
}
