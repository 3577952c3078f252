/*
 * Resumption object for AccountChatRepository.reset. On resume it stores the value, sets the sign
 * bit of label, and returns reset's outcome directly, without wrapping it in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import semaphore.Mutex;

public final class FinishSessionContinuation extends ContinuationImpl {

	public final AccountChatRepository owner;
	public Mutex spilledCollector;
	public Object result;
	public int label;

	public FinishSessionContinuation(AccountChatRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.reset(this);
		return outcome;
	}
}
