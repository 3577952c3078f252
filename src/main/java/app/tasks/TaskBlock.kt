// Written from its callers (app/ui/RecorderCoroutine cases 21 and 22, the transforms of app/sync's TransferRepository
// and RecordingListStore, run on the store's dispatcher): the store's lookup for one request.
package app.tasks

import app.sync.DocumentRequest
import app.sync.RecordingListStore
import app.sync.SyncRequest
import app.sync.TransferRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 2: the file a [TransferRepository] shows for a [SyncRequest] (TransferRepository.buildResult). Kind 3: the
 * recording a [RecordingListStore] shows for a [DocumentRequest].
 */
class TaskBlock(
    private val owner: Any,
    private val request: Any,
    continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> TransferRepository.buildResult(owner as TransferRepository, request as SyncRequest)
        else -> throw IllegalArgumentException("TaskBlock kind $kind")
    }
}
