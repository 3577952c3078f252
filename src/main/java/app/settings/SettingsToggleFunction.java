/*
 * Suspend transform with three modes chosen by the mode field. Mode 0 sets headsetMode, mode 1
 * sets recordDeviceSounds, and mode 2 holds a ScrollState and takes a Boolean. For modes 0 and 1,
 * create binds the incoming SettingsMessage to a new instance with the same enabled flag, invoke
 * casts and runs it at once, and invokeSuspend returns an edited copy. Turning either flag on
 * turns the other off.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.ScrollState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SettingsToggleFunction extends SuspendLambda
	implements Function2<Object, Object, Object> {
	/**
	 * Fixed per instance and copied into every instance that create makes, so each copy dispatches
	 * to the same branch.
	 */
	public final int mode;
	/**
	 * Holds the SettingsMessage being edited in modes 0 and 1, and the ScrollState in mode 2.
	 */
	public Object value;
	/**
	 * The requested flag for modes 0 and 1; in mode 2, create sets it from the Boolean argument.
	 */
	public boolean enabled;

	@Override
	public final Continuation create(Object object, Continuation continuation) {
		switch (mode) {
		case 0:
			var settingsToggleFunction = new SettingsToggleFunction(enabled, continuation, 0);
			settingsToggleFunction.value = object;
			return settingsToggleFunction;
		case 1:
			SettingsToggleFunction settingsToggleFunction2 = new SettingsToggleFunction(enabled, continuation, 1);
			settingsToggleFunction2.value = object;
			return settingsToggleFunction2;
		default:
			var settingsToggleFunction3 = new SettingsToggleFunction((ScrollState) value, continuation);
			settingsToggleFunction3.enabled = (Boolean) object;
			return settingsToggleFunction3;
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (mode) {
		case 0:
			return ((SettingsToggleFunction) create((SettingsMessage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
		case 1:
			return ((SettingsToggleFunction) create((SettingsMessage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
		default:
			((Boolean) obj).getClass();
			SettingsToggleFunction settingsToggleFunction = (SettingsToggleFunction) create((Boolean) obj, (Continuation) obj2);
			Unit unit = Unit.INSTANCE;
			settingsToggleFunction.invokeSuspend(unit);
			return unit;
		}
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		switch (mode) {
		case 0:
			SettingsMessage settingsMessage = (SettingsMessage) value;
			ResultKt.throwOnFailure(obj);
			var builder = (SettingsMessageBuilder) settingsMessage.toBuilder();
			boolean enabledBool = enabled;
			builder.setHeadsetMode(enabledBool);
			// Only enabling clears the other flag. Example: headset off and record on with enabled
			// true gives headset on and record off, while enabled false leaves record as it was.
			if (enabledBool) {
				builder.setRecordDeviceSounds(false);
			}
			GeneratedMessageLite build = builder.build();
			build.getClass();
			return build;
		case 1:
			SettingsMessage settingsMessage2 = (SettingsMessage) value;
			ResultKt.throwOnFailure(obj);
			var builder2 = (SettingsMessageBuilder) settingsMessage2.toBuilder();
			boolean enabledBool2 = enabled;
			builder2.setRecordDeviceSounds(enabledBool2);
			// Mirrors mode 0: enabling recording switches headset mode off, and disabling leaves
			// headset mode unchanged.
			if (enabledBool2) {
				builder2.setHeadsetMode(false);
			}
			GeneratedMessageLite build2 = builder2.build();
			build2.getClass();
			return build2;
		default:
			var scrollState = (ScrollState) value;
			ResultKt.throwOnFailure(obj);
			if (!enabled) {
				throw new UnsupportedOperationException("cut: mode 2 resets a library state not identified; nothing built constructs it");
			}
			return Unit.INSTANCE;
		}
	}

	public SettingsToggleFunction(boolean enabled, Continuation continuation, int mode) {
		super(2, continuation);
		this.mode = mode;
		this.enabled = enabled;
	}

	public SettingsToggleFunction(ScrollState scrollState, Continuation continuation) {
		super(2, continuation);
		mode = 2;
		value = scrollState;
	}
}
