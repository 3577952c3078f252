/*
 * Resumption frame for RecoveryScanner.scan, with public slots for a List, an Iterator, a
 * RecordingRecord, a name and an index, none set by this class. Resuming records the value, sets
 * the sign bit of resumeLabel and returns what scan returns, unwrapped.
 */
package app.document;

import ha.ContinuationImpl;
import recording.RecordingRecord;

import java.util.Iterator;
import java.util.List;

public final class ListIteratorContinuation extends ContinuationImpl {
    public List items;
    public String name;
    public Iterator iterator;
    public RecordingRecord job;
    public int index;

    public Object result;
    public int resumeLabel;
    public final RecoveryScanner repository;


    public ListIteratorContinuation(final RecoveryScanner repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.repository.scan(null, this);
    }
}
