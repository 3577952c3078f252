/*
 * Immutable start time of an active state, in milliseconds. Equality and hash depend only on
 * startedAtMs, and equals requires an ActiveState, so a CancellingState with the same time is
 * never equal to it.
 */
package app.audio;

import text.StringBuilders;

/** Active state with its start time. */
public final class ActiveState implements TimedState {
    public final long startedAtMs;

    public ActiveState(long startedAtMs) {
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
        if (!(o instanceof ActiveState)) {
            return false;
        }
        ActiveState other = (ActiveState) o;
        return startedAtMs == other.startedAtMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(startedAtMs);
    }

    @Override
    public String toString() {
        return StringBuilders.concat("Active(startedAtMs=", ")", startedAtMs);
    }
}
