// Written from its callers (the app/sync wrappers): the local copy's lookup result (RecordingListStore.state) as
// each upstream repository's own state model, so that while file sync is busy a wrapper can serve it in the
// upstream's place (LocalSyncSource's transcript states come from app.flow.SwitchingMapper case 10). RemoteSyncSource
// reads `documents` (DocumentsRepository's LoadState), SyncRepository `detail` (RecordingDetailRepository's
// RecordingState2 classes; null while nothing is asked for, which SyncRepository drops).
package app.sync

import app.chat.FailedRecordingState2
import app.chat.LoadState
import app.chat.LoadedRecordingState
import app.chat.LoadedState
import app.chat.NotFoundRecordingState
import app.chat.RecordingFailed

/** The documents state of the looked-up recording. */
internal val RecordingLookupResult.documents: LoadState
    get() = when (this) {
        is Loaded -> LoadedState(recordingId, documents)
        is RecordingNotFound -> RecordingFailed(recordingId)
        is RecordingUnreadable -> RecordingFailed(recordingId)
        else -> LoadState.Idle
    }

/** The detail state of the looked-up recording; null when no recording is asked for. */
internal val RecordingLookupResult.detail: Any?
    get() = when (this) {
        is Loaded -> LoadedRecordingState(recordingId, recording)
        is RecordingNotFound -> NotFoundRecordingState(recordingId)
        is RecordingUnreadable -> FailedRecordingState2(recordingId)
        else -> null
    }
