/*
 * A RetryDelay that pairs a revision number with a wait in milliseconds; equality and hashing use
 * both fields, so delays for different revisions never compare equal.
 */
package app.filesync.store;

import util.HashUtil;

public final class Stalled implements RetryDelay {
    public final long revision;
    public final long retryInMs;

    public Stalled(long revision, long retryInMs) {
        this.revision = revision;
        this.retryInMs = retryInMs;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (! (object instanceof Stalled)) return false;
        Stalled delay = (Stalled)object;
        return this.revision != delay.revision ? false : this.retryInMs == delay.retryInMs;
    }

    public final int hashCode() {
        // Example: revision 3 and retryInMs 100 hash to 3 * 31 + 100 = 193.
        return Long.hashCode(this.retryInMs) + Long.hashCode(this.revision) * 31;
    }

    public final String toString() {
        StringBuilder builder = HashUtil.startBuilder("Stalled(revision=", ", retryInMs=", this.revision);
        return HashUtil.finishBuilder(this.retryInMs, ")", builder);
    }
}
