/*
 * Immutable start time of a cancelling state, in milliseconds. Equality and hash use only
 * startedAtMs, and the instanceof check keeps it from ever equalling an ActiveState or PausedState
 * that has the same timestamp.
 */
package app.audio;

import text.StringBuilders;

/** Cancelling state with its start time. */
public final class CancellingState implements TimedState {
    public final long startedAtMs;

    public CancellingState(long startedAtMs) {
        this.startedAtMs = startedAtMs;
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
        if (!(o instanceof CancellingState)) {
            return false;
        }
        CancellingState other = (CancellingState) o;
        return startedAtMs == other.startedAtMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(startedAtMs);
    }

    @Override
    public String toString() {
        return StringBuilders.concat("Cancelling(startedAtMs=", ")", startedAtMs);
    }
}
