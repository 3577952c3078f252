/*
 * Resumption object for the static SharingRepository.reuseSharedLink. On resume it stores the
 * value, sets the sign bit of label, and calls reuseSharedLink with its owner, three zeros and
 * itself. The suspend marker passes through; other outcomes are wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;

public final class ScheduleContinuation extends ContinuationImpl {

	public final SharingRepository owner;
	public long spilledA;
	public long spilledB;
	public long spilledC;
	public Object result;
	public int label;

	public ScheduleContinuation(SharingRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = SharingRepository.reuseSharedLink(this.owner, 0L, 0L, 0L, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
