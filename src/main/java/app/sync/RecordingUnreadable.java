/*
 * Lookup result for a recording id that could not be read; equality and hash use only recordingId,
 * so two results for id 5 are equal.
 */
package app.sync;

import b.StringConcat;

public final class RecordingUnreadable implements RecordingLookupResult {
    public final long recordingId;

    public RecordingUnreadable(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.recordingId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RecordingUnreadable) && this.recordingId == ((RecordingUnreadable) obj).recordingId;
    }

    @Override
    public final String toString() {
        // The id is placed between the literal prefix and the closing parenthesis.
        return StringConcat.concat("Unreadable(recordingId=", ")", this.recordingId);
    }
}
