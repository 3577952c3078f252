/*
 * Resumption record for SettingsRepository.setPromptState. invokeSuspend stores the result, sets
 * the sign bit of labelBits and calls setPromptState again with itself, so it can detect
 * resumption.
 */
package app.settings;

import ha.ContinuationImpl;

public final class PromptStateContinuation extends ContinuationImpl {
	public long timestamp;
	public Long buildNumber;
	public Object result;
	public int labelBits;
	public final SettingsRepository repository;

	public PromptStateContinuation(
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
		return repository.setPromptState(0L, 0L, null, this);
	}
}
