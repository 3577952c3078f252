/*
 * Resumption object for AccountChatRepository.refreshSummaries. On resume it stores the value,
 * sets the sign bit of label, and calls refreshSummaries with itself. The suspend marker passes
 * through; any other outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;
import semaphore.Mutex;

public final class OpenStreamContinuation extends ContinuationImpl {

	public final AccountChatRepository owner;
	public Mutex spilledCollector;
	public int spilledIndex;
	public Object result;
	public int label;

	public OpenStreamContinuation(AccountChatRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.refreshSummaries(this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
