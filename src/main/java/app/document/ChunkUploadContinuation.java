/*
 * Resumption frame for StateCollector.runRecoveryScan: it records the resumed value, sets the sign
 * bit of resumeLabel and re-enters with a null first argument and itself. index, request,
 * repository and session are public slots that this class never sets.
 */
package app.document;

import app.collectors.StateCollector;
import app.coroutine.Continuation;
import ha.ContinuationImpl;
import session.SessionRecord;

public final class ChunkUploadContinuation extends ContinuationImpl {
    public int index;
    public SessionRecord request;

    public RecoveryScanner repository;
    public hb.b_2 session;
    public Object result;
    public int resumeLabel;

    public final StateCollector owner;


    public ChunkUploadContinuation(final StateCollector owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.runRecoveryScan(null, this);
    }
}
