/*
 * Immutable value of three longs with field-wise equality: two instances are equal only when start
 * time, server recording id and duration all match. hashCode folds the same three fields, so it
 * agrees with equals, and toString prints them in declaration order.
 */
package app.navigation;

/**
 * Start time on the device, server recording id and duration of a stopped recording.
 */
public final class StoppedRecording {
    public final long onDeviceStartTimeMs;
    public final long serverRecordingId;
    public final long durationMs;

    public StoppedRecording(long onDeviceStartTimeMs, long serverRecordingId, long durationMs) {
        this.onDeviceStartTimeMs = onDeviceStartTimeMs;
        this.serverRecordingId = serverRecordingId;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoppedRecording)) {
            return false;
        }
        StoppedRecording other = (StoppedRecording) o;
        if (this.onDeviceStartTimeMs != other.onDeviceStartTimeMs) {
            return false;
        }
        if (this.serverRecordingId != other.serverRecordingId) {
            return false;
        }
        return this.durationMs == other.durationMs;
    }

    @Override
    public final int hashCode() {
        // Example: fields 1, 2 and 3 give (1*31+2)*31 = 1023, plus 3 is 1026. Larger values wrap
        // in int arithmetic without error.
        int result = (Long.hashCode(this.onDeviceStartTimeMs) * 31 + Long.hashCode(this.serverRecordingId)) * 31;
        return result + Long.hashCode(this.durationMs);
    }

    @Override
    public final String toString() {
        return "StoppedRecording(onDeviceStartTimeMs=" + this.onDeviceStartTimeMs + ", serverRecordingId=" + this.serverRecordingId + ", durationMs=" + this.durationMs + ")";
    }
}
