/*
 * Immutable record that a session was committed, carrying only its id; two instances are equal
 * exactly when their ids match, and the hash is the id's own hash.
 */
package apkinstall;

public final class Committed implements RecordingProto {
    public final int sessionId;

    public Committed(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Committed)) return false;
        Committed committed = (Committed) o;
        return sessionId == committed.sessionId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(sessionId);
    }

    @Override
    public final String toString() {
        return util.StringBuilders.concat("Committed(sessionId=", sessionId, ")");
    }
}
