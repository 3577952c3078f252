/*
 * Resumption object for SharingRepository.createSharedLink. On resume it stores the value, sets
 * the sign bit of label, and calls createSharedLink with three zero values and itself. The suspend
 * marker passes through; any other Serializable outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;
import java.io.Serializable;

public final class RangeQueryContinuation extends ContinuationImpl {

	public final SharingRepository owner;
	public long spilledStart;
	public long spilledEnd;
	public Object result;
	public int label;

	public RangeQueryContinuation(SharingRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Serializable outcome = this.owner.createSharedLink(0L, 0L, 0L, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
