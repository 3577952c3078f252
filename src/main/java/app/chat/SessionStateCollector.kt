/*
 * Follows the active account id from the repository's settings, and loads the first page of
 * whichever folder the repository's current state holds.
 */
package app.chat

import app.collectors.StateCollector

class SessionStateCollector(
    private val repository: FolderDocumentsRepository
) {

    suspend fun collectState() {

        val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()

        val multiCollector = app.flow.u_2(
            0,
            ref,
            StateCollector(
                repository,
                7
            )
        )

        // Suspends until the account id flow completes or the calling coroutine is cancelled.
        repository.settings.activeAccountId.collect(
            cb.j0_2(multiCollector, 0)
        )
    }

    suspend fun fetchFirstPage(): Any? {

        val currentState = repository.state.value

        return repository.fetchPage(
            currentState.folderId,
            true
        )
    }
}
