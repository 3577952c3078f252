/*
 * Resumption record for SettingsRepository.setRecordDeviceSounds. On resume it saves the result,
 * sets the sign bit of labelBits and re-enters setRecordDeviceSounds with itself as the
 * continuation.
 */
package app.settings;

import ha.ContinuationImpl;

public final class RecordDeviceSoundsContinuation extends ContinuationImpl {
	public boolean flag;
	public Object result;
	public int labelBits;
	public final SettingsRepository repository;

	public RecordDeviceSoundsContinuation(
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
		return repository.setRecordDeviceSounds(false, this);
	}
}
