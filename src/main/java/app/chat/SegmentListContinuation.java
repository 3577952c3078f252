package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;
import java.util.List;

/**
 * Continuation für die syncRecordings-Operation von LiveRecordingTracker
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class SegmentListContinuation extends ContinuationImpl {

    // Referenz auf den aktuellen Tracker
    public final LiveRecordingTracker repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public long recordingId;

    /**
     * Raw List type, so element types are not checked at compile time.
     */
    public List segments;

    public SegmentListContinuation(LiveRecordingTracker repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value, suspension marker included, passes through without a Result wrapper.
        return this.repository.syncRecordings(null, this);
    }
}
