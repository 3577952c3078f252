/*
 * Resumption object for SharingRepository.updateSharedLink. On resume it stores the value, sets
 * the sign bit of label, and calls updateSharedLink with 0, null and itself. The suspend marker
 * passes through; other outcomes are wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;

public final class UpdateContinuation2 extends ContinuationImpl {

	public final SharingRepository owner;
	public Object result;
	public int label;

	public UpdateContinuation2(SharingRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.updateSharedLink(0L, null, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
