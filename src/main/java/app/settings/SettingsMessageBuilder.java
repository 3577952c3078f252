/*
 * Protobuf-lite builder for SettingsMessage. Each setter calls copyOnWrite before writing through
 * the static field setters of SettingsMessage, so the message being edited is a private copy.
 * Messages already built, including the shared default, stay unchanged.
 */
package app.settings;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingsMessageBuilder extends GeneratedMessageLite.Builder
	implements MessageLiteOrBuilder {
	public SettingsMessageBuilder(GeneratedMessageLite defaultInstance) {
		super(defaultInstance);
	}

	public final void setHeadsetMode(boolean b) {
		copyOnWrite();
		SettingsMessage.setHeadsetMode((SettingsMessage) instance, b);
	}

	public final void setRecordDeviceSounds(boolean b) {
		copyOnWrite();
		SettingsMessage.setRecordDeviceSounds((SettingsMessage) instance, b);
	}

	public final void setUpdatePromptShownAtMs(long l) {
		copyOnWrite();
		SettingsMessage.setUpdatePromptShownAtMs((SettingsMessage) instance, l);
	}

	public final void setUpdateDismissedBuild(long l) {
		copyOnWrite();
		SettingsMessage.setUpdateDismissedBuild((SettingsMessage) instance, l);
	}

	/**
	 * Writes the value exactly as given. Any max rule belongs to the caller, as in
	 * DismissAndPromptFunction.
	 */
	public final void setUpdatePromptedBuild(long l) {
		copyOnWrite();
		SettingsMessage.setUpdatePromptedBuild((SettingsMessage) instance, l);
	}
}
