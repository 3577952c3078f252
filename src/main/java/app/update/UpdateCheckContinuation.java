/*
 * Saved state of a suspended UpdateChecker.checkForUpdate call, keeping the offer, mutex, counters
 * and start time alive between suspension points, with label recording the resume point.
 */
package app.update;

import suspending.ContinuationImpl;

import semaphore.Mutex;

public final class UpdateCheckContinuation extends ContinuationImpl {
    public int downloadedBytes;
    public long startTime;
    public Object result;
    public int retries;
    public final UpdateChecker owner;
    public int label;
    public UpdateOffer offer;
    public Mutex mutex;

    public UpdateCheckContinuation(UpdateChecker updateChecker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = updateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering checkForUpdate with the stored result,
        // marking the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return UpdateChecker.checkForUpdate(this.owner, this);
    }
}
