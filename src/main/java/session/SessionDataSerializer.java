package session;

import com.google.protobuf.InvalidProtocolBufferException;

import buffer.i_2;

import java.io.FileInputStream;
import java.io.IOException;

import x4.b_2;
import x4.l0_2;

public final class SessionDataSerializer implements l0_2 {
    public static final SessionDataSerializer INSTANCE = new SessionDataSerializer();
    public static final SessionData defaultInstance;

    static {
        // Empty strings, zero longs and false. Returned when no stored session can be read.
        SessionData sessionData = SessionData.getDefaultSession();
        sessionData.getClass();
        defaultInstance = sessionData;
    }

    @Override
    public final Object a(FileInputStream fileInputStream) {
        try {
            try {
                SessionData parseFromStream = SessionData.parseFromStream(fileInputStream);
                parseFromStream.getClass();
                return parseFromStream;
            } catch (InvalidProtocolBufferException e) {
                // Only parse failures become b_2 with this message; I/O errors pass through as
                // thrown.
                throw new b_2("session.pb is corrupted", e);
            }
        } catch (Throwable th) {
            // Rethrows anything, including the b_2 above, unchanged and without wrapping.
            throw rethrow$(th);
        }
    }

    @Override
    public final void b(Object obj, i_2 output) {
        try {
            ((SessionData) obj).writeTo(output);
        } catch (IOException e) {
            // Rethrown unchecked because b does not declare IOException.
            throw rethrow$(e);
        }
    }

    @Override
    public final Object getDefaultValue() {
        return defaultInstance;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
