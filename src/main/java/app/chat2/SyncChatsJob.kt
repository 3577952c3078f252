/*
 * Acts as a suspend lambda that ignores its scope and, through run, calls refresh on source's
 * repository.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SyncChatsJob(
    private val source: ChatListViewModel,
    completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        source.repository.refresh()
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
