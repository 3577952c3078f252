/*
 * Saves the state of FileSyncSession.applyIndex across suspensions: state, index and iterator hold
 * its locals, and invokeSuspend records the resumed value, sets the sign bit of stateBits and
 * calls applyIndex again with this object.
 */
package app.filesync.store;

import galsaria.CcRecorder;

import java.util.Iterator;

public final class IndexLoadContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncSession repository;
    public SyncClient state;
    public CcRecorder.FileSyncIndexProto index;
    public Iterator iterator;

    public IndexLoadContinuation(FileSyncSession repository, ha.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return FileSyncSession.applyIndex(this.repository, null, null, this);
    }
}
