/*
 * Resumption object for TranscriptsRepository.loadMeeting. On resume it stores the value, sets the
 * sign bit of label, and calls loadMeeting with id 0 and itself. The suspend marker is returned as
 * is; any other outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;
import semaphore.Mutex;

public final class DeleteByIdContinuation extends ContinuationImpl {

	public final TranscriptsRepository owner;
	/**
	 * The spilled fields are neither read nor written anywhere in this class.
	 */
	public long spilledId;
	public Mutex spilledCollector;
	public int spilledIndex;
	public Object result;
	public int label;

	public DeleteByIdContinuation(TranscriptsRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.loadMeeting(0L, this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
