/*
 * Suspend transform that takes the stored SettingsMessage and returns an edited copy. The copy
 * records a shown-prompt value and raises the prompted build. create binds a message to a fresh
 * instance that carries the two captured longs. invoke casts its arguments and runs the body at
 * once. invokeSuspend works through the builder and leaves the input message untouched.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DismissAndPromptFunction extends SuspendLambda
	implements Function2<Object, Object, Object> {
	public final long dismissedBuild;
	public final long minBuild;
	public Object settings;

	public DismissAndPromptFunction(
		long dismissedBuild,
		long minBuild,
		Continuation continuation
	) {
		super(2, continuation);
		this.dismissedBuild = dismissedBuild;
		this.minBuild = minBuild;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		var dismissAndPromptFunction = new DismissAndPromptFunction(dismissedBuild, minBuild, continuation);
		dismissAndPromptFunction.settings = obj;
		return dismissAndPromptFunction;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((DismissAndPromptFunction) create((SettingsMessage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		SettingsMessage settingsMessage = (SettingsMessage) settings;
		ResultKt.throwOnFailure(obj);
		var builder = (SettingsMessageBuilder) settingsMessage.toBuilder();
		builder.setUpdatePromptShownAtMs(dismissedBuild);
		// The prompted build can rise but never fall: a stored 120 with minBuild 100 stays 120,
		// and a stored 90 becomes 100.
		builder.setUpdatePromptedBuild(
			Math.max(settingsMessage.getUpdatePromptedBuild(), minBuild));
		GeneratedMessageLite build = builder.build();
		build.getClass();
		return build;
	}
}
