/*
 * Saved state of a suspended ManifestFetcher.fetchManifest call: the fields keep locals alive
 * across suspension points, and label records where to resume.
 */
package app.update;

import suspending.ContinuationImpl;

import semaphore.Mutex;

public final class SuspendingContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public long size;
    public final ManifestFetcher owner;
    public int label;
    public int offset;

    public SuspendingContinuation(ManifestFetcher manifestFetcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = manifestFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering fetchManifest, the usual way a Kotlin
        // state machine marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchManifest(this);
    }
}
