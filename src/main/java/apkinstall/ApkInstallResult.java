/*
 * Immutable result of one install session, pairing its session id with an InstallStatus, with
 * value equality, hashing and a readable string.
 */
package apkinstall;

public final class ApkInstallResult {
    public final int sessionId;
    public final InstallStatus status;

    public ApkInstallResult(int sessionId, InstallStatus status) {
        this.sessionId = sessionId;
        this.status = status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApkInstallResult)) return false;
        ApkInstallResult result = (ApkInstallResult) o;
        return sessionId == result.sessionId && status == result.status;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(sessionId);
        // Both fields feed the hash, so equal results hash alike; with sessionId 3 the value is 93
        // plus the status hash.
        return status.hashCode() + hash * 31;
    }

    @Override
    public final String toString() {
        return "ApkInstallResult(sessionId=" + sessionId + ", status=" + status + ")";
    }
}
