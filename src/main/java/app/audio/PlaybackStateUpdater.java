/*
 * Function that returns a copy of a RecordingRecord in which three long positions of copy take
 * first, second and third. Every other argument is read back from the input.
 */
package app.audio;

import recording.RecordingRecord;

/**
 * Copies the given {@link RecordingRecord} with three long values replaced.
 */
public final class PlaybackStateUpdater implements kotlin.jvm.functions.Function1<RecordingRecord, RecordingRecord> {
    public final long first;
    public final long second;
    public final long third;

    public PlaybackStateUpdater(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final RecordingRecord invoke(RecordingRecord recording) {
        RecordingRecord r = (RecordingRecord) recording;
        // Argument order must match copy exactly. The three longs go in positions three to five,
        // after start time and filename.
        return r.copy(r.getOnDeviceStartTimeMs(), r.getFilename(), first, second, third, r.getServerRecordingId(), r.getUploadState(), r.getBytesUploaded(), r.getLastErrorMessage(), r.getLastActivityMs(), r.getAuthFingerprint(), r.getRecognitionMode());
    }
}
