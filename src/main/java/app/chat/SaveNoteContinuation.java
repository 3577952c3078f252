/*
 * Resumption object for TranscriptsRepository.updateMeeting. On resume it stores the value, sets
 * the sign bit of label, and calls updateMeeting with id 0, two null arguments and itself. The
 * suspend marker passes through; any other outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;
import semaphore.Mutex;

public final class SaveNoteContinuation extends ContinuationImpl {

	public final TranscriptsRepository owner;
	public long spilledId;
	public String spilledTitle;
	public String spilledText;
	public Mutex spilledCollector;
	public int spilledIndex;
	public Object result;
	public int label;

	public SaveNoteContinuation(TranscriptsRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.updateMeeting(0L, null, null, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
