// Missing from the tree, written from RecoveryScanner's calls: the updates of a stored entry after recordingStarted.
// They hand on to the compiled lambdas that hold the same bodies (app/upload/RecordingInfoFunction.java,
// RecordingUpdateFunction.java).
package app.document

import app.upload.RecordingInfoFunction
import app.upload.RecordingUpdateFunction
import app.upload.UploadClosureState
import galsaria.CcRecorder
import recording.RecordingRecord

/** The server's recording id stored, the entry in flight. */
internal fun RecordingRecord.withRecordingInfo(info: CcRecorder.RecordingInfoProto): RecordingRecord =
    RecordingInfoFunction(info, 0).invoke(this) as RecordingRecord

/** The server's recording id stored, the entry settled as the server closed it. */
internal fun RecordingRecord.withServerClosed(info: CcRecorder.RecordingInfoProto, kind: UploadClosureState): RecordingRecord =
    RecordingUpdateFunction(info, kind, 0).invoke(this) as RecordingRecord
