/*
 * Resumption record for SettingsRepository.dismissUpdate. invokeSuspend saves the result, sets the
 * sign bit of labelBits and re-enters dismissUpdate with itself, so that method can tell a
 * resumption from a fresh call.
 */
package app.settings;

import ha.ContinuationImpl;

public final class DismissedBuildContinuation extends ContinuationImpl {
	public long dismissedBuild;
	public long promptedBuild;
	public Object result;
	public int labelBits;
	public final SettingsRepository repository;

	public DismissedBuildContinuation(
		SettingsRepository settingsRepository,
		ContinuationImpl continuation
	) {
		super(continuation);
		repository = settingsRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		labelBits |= Integer.MIN_VALUE;
		return repository.dismissUpdate(0L, 0L, this);
	}
}
