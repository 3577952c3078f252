package app.upload;

import galsaria.CcRecorder;
import kotlin.jvm.functions.Function1;
import recording2.InFlightState;
import recording.RecordingRecord;

/**
 * Stores the server recording id on a record and marks it in flight. Both ids behave the same.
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
        switch (this.$id) {
            case 0: {
                RecordingRecord it = (RecordingRecord) p0;
                // The id is read on each call from the proto captured at construction.
                return RecordingRecord.copy$default(it, 0L, 0L, 0L, this.$recordingInfo.getRecordingId(), InFlightState.INSTANCE, 0L, null, 0L, null, 3999);
            }
            default: {
                RecordingRecord it2 = (RecordingRecord) p0;
                return RecordingRecord.copy$default(it2, 0L, 0L, 0L, this.$recordingInfo.getRecordingId(), InFlightState.INSTANCE, 0L, null, 0L, null, 3999);
            }
        }
    }
}
