/*
 * Runs one of two suspend jobs for a RecordingsRepository, chosen by kind: 0 collects the
 * storage's activeAccountId flow, and any other value refetches a page.
 */
package app.chat

import app.collectors.StateCollector as RepositoryCollector
import cb.j0_2
import app.flow.u_2
import kotlin.jvm.internal.Ref.ObjectRef as t_2

class StateCollector(
    private val owner: RecordingsRepository,
    private val kind: Int
) {
    suspend fun run(): Any? = when (kind) {
        0 -> {
            // Collects the storage flow through the repository's collector.
            val holder = t_2<Any?>()
            owner.storage.activeAccountId.collect(j0_2(u_2(0, holder, RepositoryCollector(owner, 6)), 0))
        }
        else -> {
            // The folder is read when run is called, so the fetch targets the folder current at
            // that moment.
            val currentFolder = owner.state.value.folderId
            owner.fetchPage(currentFolder, preserveOnFailure = true)
        }
    }
}
