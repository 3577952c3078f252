// Written from its caller (recorder/HomeViewModel's init launches RecordingStarting(1, null, viewModel)); kind 1 only
// (the names tsv: R8 merged it with ui.RecordingStarting): while a recording is made and the server knows its id, the
// live transcript follows it; when the recording ends, the live feed is closed (HomeViewModel.saveLiveNotes: the
// follow stops and the user's live notes are saved as the recording's summary).
package session

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import recorder.HomeViewModel

internal class RecordingStarting(private val kind: Int, completion: Continuation<*>?, private val viewModel: HomeViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 1) throw IllegalArgumentException("RecordingStarting kind $kind")
        var following: Long? = null
        viewModel.recordingTitle.collectLatest { recordingId ->
            val accountId = viewModel.accountStore.activeAccountId.value
            if (recordingId != null && accountId != null) {
                following = recordingId
                viewModel.notesSource.follow(accountId, recordingId)
            } else if (recordingId == null && following != null) {
                following = null
                HomeViewModel.saveLiveNotes(viewModel, false)
            }
        }
    }
}
