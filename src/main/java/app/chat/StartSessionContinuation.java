/*
 * Resumption object for TranscriptsRepository.fetchMeetings. On resume it stores the value, sets
 * the sign bit of label, and returns unwrapped the outcome of fetchMeetings called with itself.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import semaphore.Mutex;

public final class StartSessionContinuation extends ContinuationImpl {

	public final TranscriptsRepository owner;
	public Mutex spilledCollector;
	public Object result;
	public int label;

	public StartSessionContinuation(TranscriptsRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.fetchMeetings(this);
	}
}
