package app.settings;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class SettingsMessage extends GeneratedMessageLite
	implements MessageLiteOrBuilder {
	public static final int HEADSET_MODE_FIELD_NUMBER = 3;
	public static final int RECORD_DEVICE_SOUNDS_FIELD_NUMBER = 1;
	public static final int UPDATE_DISMISSED_BUILD_FIELD_NUMBER = 5;
	public static final int UPDATE_PROMPTED_BUILD_FIELD_NUMBER = 6;
	public static final int UPDATE_PROMPT_SHOWN_AT_MS_FIELD_NUMBER = 4;
	private static final SettingsMessage DEFAULT_INSTANCE;
	private static volatile Parser<SettingsMessage> PARSER;
	private boolean headsetMode_;
	private boolean recordDeviceSounds_;
	private long updateDismissedBuild_;
	private long updatePromptShownAtMs_;
	private long updatePromptedBuild_;

	static {
		var defaultInstance = new SettingsMessage();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
			SettingsMessage.class, defaultInstance);
	}

	public static void setHeadsetMode(
		SettingsMessage settingsMessage, boolean enabled) {
		settingsMessage.headsetMode_ = enabled;
	}

	public static void setRecordDeviceSounds(
		SettingsMessage settingsMessage, boolean enabled) {
		settingsMessage.recordDeviceSounds_ = enabled;
	}

	public static void
	setUpdateDismissedBuild(SettingsMessage settingsMessage, long l) {
		settingsMessage.updateDismissedBuild_ = l;
	}

	public static void
	setUpdatePromptShownAtMs(SettingsMessage settingsMessage, long l) {
		settingsMessage.updatePromptShownAtMs_ = l;
	}

	public static void
	setUpdatePromptedBuild(SettingsMessage settingsMessage, long l) {
		settingsMessage.updatePromptedBuild_ = l;
	}

	public static SettingsMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static SettingsMessage getDefaultSettings() {
		return DEFAULT_INSTANCE;
	}

	public static SettingsMessage parseFrom(InputStream stream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
	}

	@Override
	public final Object dynamicMethod(
		GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2
	) {
		switch (methodToInvoke) {
		case NEW_MUTABLE_INSTANCE:
			return new SettingsMessage();
		case NEW_BUILDER:
			return new SettingsMessageBuilder(getDefaultInstance());
		case BUILD_MESSAGE_INFO:
			return GeneratedMessageLite.newMessageInfo(
				DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0006\u0005\u0000\u0000\u0000\u0001\u0007\u0003\u0007\u0004\u0002\u0005\u0002\u0006\u0002",
				new Object[]{
					"recordDeviceSounds_",
					"headsetMode_",
					"updatePromptShownAtMs_",
					"updateDismissedBuild_",
					"updatePromptedBuild_"
				}
			);
		case GET_DEFAULT_INSTANCE:
			return DEFAULT_INSTANCE;
		case GET_PARSER:
			Parser<SettingsMessage> parser = PARSER;
			if (parser == null) {
				synchronized (SettingsMessage.class) {
					parser = PARSER;
					if (parser == null) {
						parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}
			return parser;
		case GET_MEMOIZED_IS_INITIALIZED:
			return (byte) 1;
		default:
			throw null;
		}
	}

	public final boolean getHeadsetMode() {
		return headsetMode_;
	}

	public final boolean getRecordDeviceSounds() {
		return recordDeviceSounds_;
	}

	public final long getUpdateDismissedBuild() {
		return updateDismissedBuild_;
	}

	public final long getUpdatePromptShownAtMs() {
		return updatePromptShownAtMs_;
	}

	public final long getUpdatePromptedBuild() {
		return updatePromptedBuild_;
	}
}
