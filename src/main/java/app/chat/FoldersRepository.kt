/*
 * Exposes a status flow for folder work and uses a Mutex so that clearing the status and running a
 * sync never overlap. A FolderTreeSuspendLambda is launched on the supplied scope at construction,
 * and another one runs for each sync.
 */
package app.chat

import api.FileApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FoldersRepository(
    val api: FileApi,
    val store: AppSettings,
    private val externalScope: CoroutineDispatcher,
    scope: CoroutineScope,
    events: EventHub
) : BaseRepository("FoldersRepository", events), RecordingSource {
    private val mutex = Mutex()
    val _state = MutableStateFlow<TaskStatusUpdate?>(null)
    val state: StateFlow<TaskStatusUpdate?> = _state.asStateFlow()

    init {
        scope.launch(block = FolderTreeSuspendLambda(this, null, 0))
    }

    override fun statusFlow(): StateFlow<TaskStatusUpdate?> {
        return state
    }

    override suspend fun listRecordings() {
        mutex.withLock { _state.value = null }
    }

    override suspend fun syncRecordings(): Result<TaskRecording?> {
        // The lock stays held while the work runs on the externalScope dispatcher, so
        // listRecordings waits until the sync returns.
        return mutex.withLock { withContext(externalScope, FolderTreeSuspendLambda(this, null, 1)) }
    }
}
