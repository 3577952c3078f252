package app.settings;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;

import buffer.ProtoWriter;
import x4.CorruptDataException;
import x4.ProtoSerializer;

/**
 * Has no state, so the single INSTANCE can be shared.
 */
public final class SettingsSerializer implements ProtoSerializer {
	public static final SettingsSerializer INSTANCE = new SettingsSerializer();
	public static final SettingsMessage defaultSettings = SettingsMessage.getDefaultSettings();

	@Override
	public final Object getDefaultValue() {
		// The protobuf default instance: both flags false and all three numbers zero.
		return defaultSettings;
	}

	@Override
	public final Object readFrom(FileInputStream fileInputStream) {
		try {
			return SettingsMessage.parseFrom(fileInputStream);
		} catch (InvalidProtocolBufferException e) {
			// Keeps the parse error as the cause and names the file in the message.
			throw new CorruptDataException("settings.pb is corrupted", e);
		}
	}

	@Override
	public final void writeTo(Object obj, ProtoWriter protoWriter) {
		((SettingsMessage) obj).writeTo(protoWriter);
	}
}
