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
import app.update.UpdateProgress
import updateui.UpdateUiState
import java.io.File

/** Сводит файл, снимок индекса и id записи в [Triple]. */
internal val toSyncTriple: suspend (File, LibraryIndex, Long?) -> Triple<File, LibraryIndex, Long?> =
    { file, index, recordingId -> Triple(file, index, recordingId) }

/** Сводит файл, снимок индекса и id записи в [SyncRequest]. */
internal val toSyncRequest: suspend (File, LibraryIndex, Long?) -> SyncRequest =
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
            NoUpdate -> null
        }
        UpdateUiState(visible, required, offer, progress)
    }
