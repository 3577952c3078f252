package app.upload;

import galsaria.CcRecorder;
import kotlin.jvm.functions.Function1;
import recording.RecordingRecord;

/**
 * Stamps a RecordingRecord with the captured proto's recording id and passes the copy, with the
 * captured closure state, to RecordingUpdates.applyState. Its result is what this function
 * returns.
 */
public final class RecordingUpdateFunction implements Function1 {
    public final int $id;
    public final CcRecorder.RecordingInfoProto $recordingInfo;
    public final UploadClosureState $state;

    public RecordingUpdateFunction(CcRecorder.RecordingInfoProto recordingInfoProto, UploadClosureState state, int i) {
        this.$id = i;
        this.$recordingInfo = recordingInfoProto;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // Both branches do the same work, so the id does not affect the result.
        switch (this.$id) {
            case 0: {
                RecordingRecord it = (RecordingRecord) p0;
                // Unlike RecordingInfoFunction, the copy keeps the record's own upload state, and
                // any change to that state comes only from applyState. copy's twelve arguments are
                // positional, and only the sixth (recording id) is replaced.
                return RecordingUpdates.applyState(it.copy(it.getOnDeviceStartTimeMs(), it.getFilename(), it.getSizeBytes(), it.getDurationMs(), it.getEndedAtMs(), this.$recordingInfo.getRecordingId(), it.getUploadState(), it.getBytesUploaded(), it.getLastErrorMessage(), it.getLastActivityMs(), it.getAuthFingerprint(), it.getRecognitionMode()), this.$state);
            }
            default: {
                RecordingRecord it2 = (RecordingRecord) p0;
                return RecordingUpdates.applyState(it2.copy(it2.getOnDeviceStartTimeMs(), it2.getFilename(), it2.getSizeBytes(), it2.getDurationMs(), it2.getEndedAtMs(), this.$recordingInfo.getRecordingId(), it2.getUploadState(), it2.getBytesUploaded(), it2.getLastErrorMessage(), it2.getLastActivityMs(), it2.getAuthFingerprint(), it2.getRecognitionMode()), this.$state);
            }
        }
    }
}
