// app.upload.RecordingUpdates, missing from the tree (RecordingUpdateFunction calls it): a stored entry settled by the
// server's closure of its recording, as UploadCoordinator settles it (Failed, with the closure's name as the message).
package app.upload

import recording.FailedStatus
import recording.RecordingRecord
import recording.UploadState

object RecordingUpdates {
    @JvmStatic
    fun applyState(record: RecordingRecord, state: UploadClosureState): RecordingRecord =
        record.copy(uploadState = FailedStatus(state.name), lastErrorMessage = state.name)

    /** A stored entry with another upload state (RecordingStateFunction's bodies); a non-null [message] becomes its
     *  last error. */
    @JvmStatic
    fun withState(record: RecordingRecord, state: UploadState, message: String?): RecordingRecord =
        if (message == null) record.copy(uploadState = state) else record.copy(uploadState = state, lastErrorMessage = message)
}
