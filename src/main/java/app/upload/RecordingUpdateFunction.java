package app.upload;

import galsaria.CcRecorder;
import kotlin.jvm.functions.Function1;
import recording.RecordingRecord;

/**
 * Copies the server recording id onto a record, then applies the closure state. Both ids behave
 * the same.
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
        switch (this.$id) {
            case 0: {
                RecordingRecord it = (RecordingRecord) p0;
                // The copy runs first so that applyState sees the record with the new id.
                return RecordingUpdates.applyState(RecordingRecord.copy$default(it, 0L, 0L, 0L, this.$recordingInfo.getRecordingId(), null, 0L, null, 0L, null, 4063), this.$state);
            }
            default: {
                RecordingRecord it2 = (RecordingRecord) p0;
                return RecordingUpdates.applyState(RecordingRecord.copy$default(it2, 0L, 0L, 0L, this.$recordingInfo.getRecordingId(), null, 0L, null, 0L, null, 4063), this.$state);
            }
        }
    }
}
