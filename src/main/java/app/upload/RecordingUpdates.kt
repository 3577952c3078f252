// app.upload.RecordingUpdates, missing from the tree (RecordingUpdateFunction calls it): a stored entry settled by the
// server's closure of its recording, as UploadCoordinator settles it (Failed, with the closure's name as the message).
package app.upload

import recording.FailedStatus
import recording.RecordingRecord

object RecordingUpdates {
    @JvmStatic
    fun applyState(record: RecordingRecord, state: UploadClosureState): RecordingRecord =
        record.copy(uploadState = FailedStatus(state.name), lastErrorMessage = state.name)
}
