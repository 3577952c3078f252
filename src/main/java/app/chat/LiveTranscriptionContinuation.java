/*
 * Resumption object for LiveTranscriptionRepository.cancelFollow. On resume it stores the value,
 * sets the sign bit of label, and returns unwrapped the outcome of cancelFollow called with
 * itself.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import semaphore.Mutex;

public final class LiveTranscriptionContinuation extends ContinuationImpl {

	public final LiveTranscriptionRepository owner;
	public Mutex spilledCollector;
	public int spilledIndex;
	public Object result;
	public int label;

	public LiveTranscriptionContinuation(LiveTranscriptionRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.cancelFollow(this);
	}
}
