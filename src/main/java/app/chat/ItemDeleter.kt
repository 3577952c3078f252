/*
 * Holds a folder access group's id, name and member count as immutable data.
 */
package app.chat

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job

/**
 * Groups three private suspend extension helpers that share no state. The first starts two
 * repository refreshes together and reports the first failure. The second deletes library items
 * one at a time and keeps the first error without stopping. The third wraps a scheduler's measure
 * pass: it sets pending flags, reports to the diagnostics node and passes cancellation on.
 */
class ItemDeleter {

    private suspend fun AccountRepository.fetchAccount(since: Long): Result<Unit> = coroutineScope {
        // Both refreshes run at the same time inside coroutineScope, so an exception thrown by one
        // cancels the other and leaves the scope.
        val listRefresh = async { refreshAccounts(since) }
        val recordingRefresh = async { refreshRecordings(since) }

        val listResult = listRefresh.await()
        val recordingResult = recordingRefresh.await()
        // Both results are awaited before checking. When both fail, the account-list error is
        // returned.
        val failure = listResult.exceptionOrNull() ?: recordingResult.exceptionOrNull()
        if (failure != null) Result.failure(failure) else Result.success(Unit)
    }

    private suspend fun LibraryItemsRepository.deleteItems(items: List<LibraryItem>): Result<Unit> {
        // Suspends until the session store emits a non-null id. That one value is then used for
        // every deletion in the list.
        val since = sessionStore.currentId.filterNotNull().first()
        var firstFailure: Throwable? = null
        items.forEach { item ->
            val result = when (item) {
                is RecordingItem -> execute { deleteRecording(since, item) }
                is FolderItem -> execute { deleteFolder(since, item) }
            }
            val failure = result.exceptionOrNull()
            // Only the first error is kept, and the loop goes on. With three items where the
            // second and third fail, the second one's error is returned.
            if (failure != null && firstFailure == null) {
                firstFailure = failure
            }
        }
        Log.i(tag, "delete items=${items.size} failed=${firstFailure != null}")
        return firstFailure?.let { Result.failure(it) } ?: Result.success(Unit)
    }

    private suspend fun LayoutScheduler.measure(
        composable: ComposableNode,
        constraints: Constraints,
        initiatedBy: Long,
        measureScope: CoroutineScope,
    ) {
        // Holds a caught cancellation so that the finally block can report it before it is
        // rethrown.
        var completion: CancellationException? = null
        val job = measureScope.coroutineContext.job
        try {
            hasPendingMeasureOrLayout = true
            try {
                measureMutator.mutate(Priority.Default) {
                    performMeasure(composable, constraints, initiatedBy, job)
                }
                rootDiagnosticsNode.complete()
            } catch (x: CancellationException) {
                completion = x
            }
        } finally {
            hasPendingMeasureOrLayout = false
            // Runs on every exit. It gets null after a normal measure, and also when some other
            // exception is leaving the method.
            rootDiagnosticsNode.fail(completion)
            hasPendingEvent = false
        }
        // Rethrown after the flags are cleared, so cancellation still reaches the caller.
        completion?.let { throw it }
    }
}
