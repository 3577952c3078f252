/*
 * Collects one of the owner's session-state flows into a SessionStateCollector: variant 0 reads
 * message, and every other variant reads transcriptFile with collector index 1.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class StorageObserverLambda(
    private val owner: RecordingFolderRepository,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> owner.sessionState.message.collect(SessionStateCollector(owner, 0))
            else -> owner.sessionState.transcriptFile.collect(SessionStateCollector(owner, 1))
        }
    }
}
