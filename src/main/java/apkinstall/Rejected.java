/*
 * Immutable rejection outcome holding an UpdateError reason; instances are equal when their
 * reasons are the same object, and hashCode reads the reason, so it must not be null.
 */
package apkinstall;

import app.update.UpdateError;

public final class Rejected implements RecordingProto {
    public final UpdateError reason;

    public Rejected(UpdateError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rejected)) return false;
        Rejected rejected = (Rejected) o;
        return reason == rejected.reason;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Rejected(reason=" + reason + ")";
    }
}
