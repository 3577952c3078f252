/*
 * Resumption object for FolderDocumentsRepository.syncAll. On resume it stores the value, sets the
 * sign bit of label, and calls syncAll with itself. The suspend marker passes through; any other
 * outcome is wrapped in Result.
 */
package app.chat;

import app.coroutine.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Result;
import semaphore.Mutex;

public final class SyncRecordingContinuation extends ContinuationImpl {

	public Mutex spilledCollector;
	public final FolderDocumentsRepository owner;
	public int spilledIndex;
	public Object result;
	public int label;

	public SyncRecordingContinuation(FolderDocumentsRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Only the sign bit is set; the lower bits of label are left as they were.
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.syncAll(this);
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result(outcome);
	}
}
