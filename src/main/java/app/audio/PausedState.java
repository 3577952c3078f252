/*
 * Immutable paused state carrying when it started and when it was paused, both in milliseconds.
 * Both fields take part in equality.
 */
package app.audio;

import util.HashUtil;

/**
 * Paused state with its start time and the time it was paused.
 */
public final class PausedState implements TimedState {
    public final long startedAtMs;
    public final long pausedAtMs;

    public PausedState(long startedAtMs, long pausedAtMs) {
        this.startedAtMs = startedAtMs;
        this.pausedAtMs = pausedAtMs;
    }

    @Override
    public long getStartedAtMs() {
        return startedAtMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PausedState)) {
            return false;
        }
        PausedState other = (PausedState) o;
        if (startedAtMs != other.startedAtMs) {
            return false;
        }
        return pausedAtMs == other.pausedAtMs;
    }

    @Override
    public int hashCode() {
        // Combines as 31*hash(startedAtMs)+hash(pausedAtMs). For example 1 and 2 give 31*1+2=33,
        // while 2 and 1 give 63, so swapped times hash differently.
        int result = Long.hashCode(startedAtMs) * 31;
        return Long.hashCode(pausedAtMs) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = HashUtil.startBuilder("Paused(startedAtMs=", ", pausedAtMs=", startedAtMs);
        return HashUtil.finish(pausedAtMs, ")", builder);
    }
}
