/*
 * Serializes the session message for DataStore. Reads parse a SessionData from the stream, writes
 * encode it, and the default value is the shared default instance. Protobuf format errors become
 * CorruptionException, and every other throwable passes through rethrow$ unchanged.
 */
package session;

import com.google.protobuf.InvalidProtocolBufferException;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SessionDataSerializer implements Serializer {
    public static final SessionDataSerializer INSTANCE = new SessionDataSerializer();
    public static final SessionData defaultInstance;

    static {
        // This value is fetched once at class load, and getDefaultValue returns the same shared
        // instance on every call.
        SessionData sessionData = SessionData.getDefaultSession();
        sessionData.getClass();
        defaultInstance = sessionData;
    }

    @Override
    public final Object readFrom(InputStream fileInputStream, Continuation continuation) {
        try {
            try {
                SessionData parseFromStream = SessionData.parseFromStream(fileInputStream);
                parseFromStream.getClass();
                return parseFromStream;
            } catch (InvalidProtocolBufferException e) {
                // Only protobuf format errors are wrapped here; the outer catch rethrows the
                // resulting CorruptionException as it is.
                throw new CorruptionException("session.pb is corrupted", e);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public final Object writeTo(Object obj, OutputStream output, Continuation continuation) {
        try {
            ((SessionData) obj).writeTo(output);
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw rethrow$(e);
        }
    }

    @Override
    public final Object getDefaultValue() {
        return defaultInstance;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked at run time, so the original throwable escapes unwrapped, and the
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
