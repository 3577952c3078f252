/*
 * DataStore serializer for SettingsMessage. Reads parse the stream as protobuf, writes stream the
 * message out, and an absent store falls back to the shared default message.
 */
package app.settings;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SettingsSerializer implements Serializer {
	public static final SettingsSerializer INSTANCE = new SettingsSerializer();
	public static final SettingsMessage defaultSettings = SettingsMessage.getDefaultSettings();

	@Override
	public final Object getDefaultValue() {
		return defaultSettings;
	}

	@Override
	public final Object readFrom(InputStream fileInputStream, Continuation continuation) {
		try {
			return SettingsMessage.parseFrom(fileInputStream);
		} catch (InvalidProtocolBufferException e) {
			// Parse errors become CorruptionException, so DataStore treats the stored file as
			// corrupt rather than as a plain I/O failure.
			throw rethrow$(new CorruptionException("settings.pb is corrupted", e));
		}
	}

	@Override
	public final Object writeTo(Object obj, OutputStream protoWriter, Continuation continuation) {
		try {
		((SettingsMessage) obj).writeTo(protoWriter);
		} catch (IOException e) {
			// Rethrown unchecked because writeTo does not declare IOException.
			throw rethrow$(e);
		}
		return Unit.INSTANCE;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so any Throwable passes through. The
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
