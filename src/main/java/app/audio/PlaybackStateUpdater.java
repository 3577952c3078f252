package app.audio;

import recording.RecordingRecord;

/**
 * Copies the given {@link RecordingRecord} with three long values replaced.
 */
public final class PlaybackStateUpdater implements oa.l_2 {
    public final long first;
    public final long second;
    public final long third;

    public PlaybackStateUpdater(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object recording) {
        // Only the first three longs come from this updater. The other arguments, including the
        // final int, are fixed. The argument must be a RecordingRecord.
        return RecordingRecord.copy((RecordingRecord) recording, first, second, third, 0L, null, 0L, null, 0L, null, 4067);
    }
}
