/*
 * Resumption object for AccountChatRepository.fetchDuration. On resume it stores the value, sets
 * the sign bit of label, and calls fetchDuration with 0 and itself. The suspend marker passes
 * through; other outcomes are wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;

public final class SyncContinuation extends ContinuationImpl {

	public final AccountChatRepository owner;
	public Object result;
	public int label;

	public SyncContinuation(AccountChatRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.fetchDuration(0L, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
