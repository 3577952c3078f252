package session;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class SessionData extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AUTH_FINGERPRINT_FIELD_NUMBER = 4;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<SessionData> PARSER = null;
    public static final int PERMISSIONS_SCREEN_SEEN_FIELD_NUMBER = 5;
    public static final int SELECTED_ACCOUNT_ID_FIELD_NUMBER = 6;
    public static final int SESSION_DATA_JSON_FIELD_NUMBER = 3;
    public static final int SIGNED_IN_AT_MS_FIELD_NUMBER = 2;
    private static final SessionData DEFAULT_INSTANCE = new SessionData();
    private String key_ = "";
    private long signedInAtMs_;
    private String sessionDataJson_ = "";
    private String authFingerprint_ = "";
    private boolean permissionsScreenSeen_;
    private long selectedAccountId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(SessionData.class, DEFAULT_INSTANCE);
    }

    public static void clearPermissionsScreenSeen(SessionData sessionData) {
        sessionData.permissionsScreenSeen_ = false;
    }

    public static void clearSelectedAccountId(SessionData sessionData) {
        sessionData.selectedAccountId_ = 0L;
    }

    public static void setAuthFingerprint(SessionData sessionData, String str) {
        sessionData.getClass();
        sessionData.authFingerprint_ = str;
    }

    public static void setKey(SessionData sessionData, String str) {
        sessionData.getClass();
        sessionData.key_ = str;
    }

    public static void setPermissionsScreenSeen(SessionData sessionData) {
        sessionData.permissionsScreenSeen_ = true;
    }

    public static void setSelectedAccountId(SessionData sessionData, long j) {
        sessionData.selectedAccountId_ = j;
    }

    public static void setSessionDataJson(SessionData sessionData, String str) {
        sessionData.getClass();
        sessionData.sessionDataJson_ = str;
    }

    public static void setSignedInAtMs(SessionData sessionData, long j) {
        sessionData.signedInAtMs_ = j;
    }

    public static SessionData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionData getDefaultSession() {
        return DEFAULT_INSTANCE;
    }

    public static SessionData parseFromStream(InputStream fileInputStream) throws InvalidProtocolBufferException {
        return (SessionData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser<SessionData> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionData();
            case NEW_BUILDER:
                return new SessionBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0007\u0006\u0002", new Object[]{"key_", "signedInAtMs_", "sessionDataJson_", "authFingerprint_", "permissionsScreenSeen_", "selectedAccountId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SessionData> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (SessionData.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final String getSessionDataJson() {
        return this.sessionDataJson_;
    }

    public final String getAuthFingerprint() {
        return this.authFingerprint_;
    }

    public final String getKey() {
        return this.key_;
    }

    public final boolean getPermissionsScreenSeen() {
        return this.permissionsScreenSeen_;
    }

    public final long getSelectedAccountId() {
        return this.selectedAccountId_;
    }

    public final long getSignedInAtMs() {
        return this.signedInAtMs_;
    }
}
