package app.upload;

import galsaria.CcRecorder;
import kotlin.jvm.functions.Function1;
import recording.UploadState;
import recording.RecordingRecord;

/**
 * Turns a RecordingRecord into a copy carrying the captured proto's recording id and the UPLOADING
 * state, leaving every other field as it was.
 */
public final class RecordingInfoFunction implements Function1 {
    public final int $id;
    public final CcRecorder.RecordingInfoProto $recordingInfo;

    public RecordingInfoFunction(CcRecorder.RecordingInfoProto recordingInfoProto, int i) {
        this.$id = i;
        this.$recordingInfo = recordingInfoProto;
    }

    @Override
    public final Object invoke(Object p0) {
        // Both branches build the same copy, so any id yields the same result.
        switch (this.$id) {
            case 0: {
                RecordingRecord it = (RecordingRecord) p0;
                // copy takes all twelve fields by position, so this order must match copy's
                // parameters. Only the sixth (recording id) and the seventh (upload state) differ
                // from the input.
                return it.copy(it.getOnDeviceStartTimeMs(), it.getFilename(), it.getSizeBytes(), it.getDurationMs(), it.getEndedAtMs(), this.$recordingInfo.getRecordingId(), UploadState.UPLOADING.INSTANCE, it.getBytesUploaded(), it.getLastErrorMessage(), it.getLastActivityMs(), it.getAuthFingerprint(), it.getRecognitionMode());
            }
            default: {
                RecordingRecord it2 = (RecordingRecord) p0;
                return it2.copy(it2.getOnDeviceStartTimeMs(), it2.getFilename(), it2.getSizeBytes(), it2.getDurationMs(), it2.getEndedAtMs(), this.$recordingInfo.getRecordingId(), UploadState.UPLOADING.INSTANCE, it2.getBytesUploaded(), it2.getLastErrorMessage(), it2.getLastActivityMs(), it2.getAuthFingerprint(), it2.getRecognitionMode());
            }
        }
    }
}
