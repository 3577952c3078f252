/*
 * Resumption object for RecordingsRepository.fetchPage. On resume it stores the value, sets the
 * sign bit of label, and calls fetchPage with null, false and itself. The suspend marker passes
 * through; any other outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;

public final class ToggleLockContinuation extends ContinuationImpl {

	public final RecordingsRepository owner;
	public Long spilledId;
	public boolean spilledFlag;
	public Object result;
	public int label;

	public ToggleLockContinuation(RecordingsRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.fetchPage(null, false, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
