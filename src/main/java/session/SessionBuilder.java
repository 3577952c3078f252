/*
 * Builds SessionData messages field by field. Each setter or clearer first calls copyOnWrite, then
 * passes the builder's working instance to the matching static mutator on SessionData. Clearing
 * sets the flag to false and the account id to 0L.
 */
package session;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void clearPermissionsScreenSeen() {
        // This call must come before the mutation, because it gives the builder a private mutable
        // copy so that messages already built from it stay unchanged.
        copyOnWrite();
        SessionData.clearPermissionsScreenSeen((SessionData) this.instance);
    }

    public final void clearSelectedAccountId() {
        copyOnWrite();
        SessionData.clearSelectedAccountId((SessionData) this.instance);
    }

    public final void setAuthFingerprint(String str) {
        copyOnWrite();
        SessionData.setAuthFingerprint((SessionData) this.instance, str);
    }

    public final void setKey(String str) {
        copyOnWrite();
        SessionData.setKey((SessionData) this.instance, str);
    }

    public final void setPermissionsScreenSeen() {
        copyOnWrite();
        SessionData.setPermissionsScreenSeen((SessionData) this.instance);
    }

    public final void setSelectedAccountId(long j) {
        copyOnWrite();
        SessionData.setSelectedAccountId((SessionData) this.instance, j);
    }

    public final void setSessionDataJson(String str) {
        copyOnWrite();
        SessionData.setSessionDataJson((SessionData) this.instance, str);
    }

    public final void setSignedInAtMs(long j) {
        copyOnWrite();
        SessionData.setSignedInAtMs((SessionData) this.instance, j);
    }

    /**
     * SessionData's NEW_BUILDER case passes its default instance here, so a new builder starts
     * with empty strings, zero longs and a false flag.
     */
    public SessionBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
