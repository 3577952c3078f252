package app.document2

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Written from its callers in TranscriptViewModel (the tree lacks this merged lambda class): three
 * blocks the view model launches, picked by [kind].
 * - 0: watches the recording's processing status and reloads on each change (StateUpdateCollector tag 3).
 * - 1: loads the generation templates into the generate menu.
 * - 8: reloads the recording when the screen comes back (ViewModelAction 1).
 * - 12 (run on the view model's dispatcher): the local copy of the recording's audio, as a file URI, or null.
 */
class PrefetchBlock<T>(
    private val viewModel: TranscriptViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> T {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): T = when (kind) {
        0 -> watchStatus()
        1 -> loadTemplates()
        8 -> viewModel.syncRecording()
        else -> findLocalCopy()
    } as T

    @Suppress("UNCHECKED_CAST")
    private suspend fun watchStatus() {
        viewModel.analytics.statusFlow().collect(StateUpdateCollector(viewModel, 3) as FlowCollector<Any?>)
    }

    private suspend fun loadTemplates() {
        val result = viewModel.userStore.refreshTools()
        val templates: UiEvent = result.fold(
            onSuccess = { LoadedItemsState(it) },
            onFailure = { TemplatesState.Failed },
        )
        viewModel.uiState.update { it.copy(generate = it.generate.copy(templates = templates)) }
    }

    /** The recording kept on this device (recordings.pb) whose server id is this one, if its file is still there. */
    private suspend fun findLocalCopy(): String? {
        val recordingId = viewModel.activeRequestId
        val record = viewModel.downloader.recordings.first().firstOrNull { it.serverRecordingId == recordingId } ?: return null
        val file = File(viewModel.logger.file, record.filename)
        return if (file.isFile) file.toURI().toString() else null
    }
}
