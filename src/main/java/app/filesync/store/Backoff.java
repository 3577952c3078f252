/*
 * A RetryDelay that carries one fixed wait in milliseconds; equality, hashing and the printed form
 * depend on that delay alone.
 */
package app.filesync.store;

import text.StringBuilders;

public final class Backoff implements RetryDelay {
    public final long delayMs;

    public Backoff(long delayMs) {
        this.delayMs = delayMs;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (! (object instanceof Backoff)) return false;
        Backoff delay = (Backoff)object;
        // Equal only when both delays match, e.g. Backoff(500) equals Backoff(500) but not
        // Backoff(501).
        return this.delayMs != delay.delayMs ? false : true;
    }

    public final int hashCode() {
        return Long.hashCode(this.delayMs);
    }

    public final String toString() {
        return StringBuilders.surround("Backoff(delayMs=", ")", this.delayMs);
    }
}
