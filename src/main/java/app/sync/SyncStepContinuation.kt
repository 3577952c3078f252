package app.sync

import app.audio.Paused
import app.audio.StateMarker
import app.audio.Stopped
import app.audio.TimedState
import app.filesync.store.LibraryIndex
import app.update.NoUpdate
import app.update.Recommended
import app.update.RequiredUpdate
import app.update.UpdateDecision
import app.update.ChannelTask as UpdateProgress
import updateui.UpdateUiState
import java.io.File
import kotlin.coroutines.Continuation

/** Сводит файл, снимок индекса и id записи в [Triple]. */
internal val toSyncTriple: suspend (File?, LibraryIndex, Long?) -> Triple<File?, LibraryIndex, Long?> =
    { file, index, recordingId -> Triple(file, index, recordingId) }

/** Сводит файл, снимок индекса и id записи в [SyncRequest]. */
internal val toSyncRequest: suspend (File?, LibraryIndex, Long?) -> SyncRequest =
    { file, index, recordingId -> SyncRequest(file, index, recordingId) }

/**
 * Состояние баннера обновления: виден, если обновление есть и состояние записи
 * не [TimedState], [Paused] или [Stopped].
 */
internal val toUpdateUiState: suspend (UpdateDecision, UpdateProgress, StateMarker) -> UpdateUiState =
    { decision, progress, marker ->
        val busy = marker is TimedState || marker == Paused || marker == Stopped
        val visible = decision !is NoUpdate && !busy
        val required = decision is RequiredUpdate
        val offer = when (decision) {
            is Recommended -> decision.offer
            is RequiredUpdate -> decision.offer
            // NoUpdate has no offer. A RequiredUpdate hidden because recording is busy still
            // reports required = true, since visible and required are computed separately.
            else -> null
        }
        UpdateUiState(visible, required, offer, progress)
    }

/**
 * The merged three-argument transform Java constructs as `new SyncStepContinuation(4, null, kind)` for
 * `combine` (4 = three values and the continuation): kind 0 [toSyncTriple] (PreviewCache), kind 1 [toSyncRequest]
 * (TransferRepository), kind 2 [toUpdateUiState].
 */
class SyncStepContinuation(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> toSyncTriple(p1 as File?, p2 as LibraryIndex, p3 as Long?)
        1 -> toSyncRequest(p1 as File?, p2 as LibraryIndex, p3 as Long?)
        else -> toUpdateUiState(p1 as UpdateDecision, p2 as UpdateProgress, p3 as StateMarker)
    }
}
