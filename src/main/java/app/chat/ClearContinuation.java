/*
 * Resumption object for a suspending call on RecordingsRepository. On resume it stores the value,
 * sets the sign bit of label, and calls syncAll again with itself. The suspend marker passes
 * through; any other outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;
import semaphore.Mutex;

public final class ClearContinuation extends ContinuationImpl {

	public final RecordingsRepository owner;
	public Mutex spilledCollector;
	public int spilledIndex;
	public Object result;
	public int label;

	public ClearContinuation(RecordingsRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Only the sign bit is set, so the lower bits of label keep whatever value they already
		// held.
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.syncAll(this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
