/*
 * Immutable failure outcome holding an UpdateError reason; equality compares reasons by identity
 * and the hash is the reason's hash.
 */
package apkinstall;

import app.update.UpdateError;

public final class InstallFailed implements DocumentListRepository {
    public final UpdateError reason;

    public InstallFailed(UpdateError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InstallFailed)) return false;
        InstallFailed failed = (InstallFailed) o;
        return reason == failed.reason;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        // The printed name is Failed rather than the class name, so the text reads
        // Failed(reason=...).
        return "Failed(reason=" + reason + ")";
    }
}
