package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die saveSummary-Operation von NotesRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class SegmentSaveContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final NotesRepository repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public int attempt;

    /**
     * A boxed Long, so it may be null, matching the nullable parameter of saveSummary.
     */
    public Long segmentId;

    public String name;

    public String recordingId;

    public SegmentSaveContinuation(NotesRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.repository.saveSummary((String) null, (Long) null, (String) null, this);

        // The suspension marker goes back unwrapped so the caller sees the suspension; any
        // finished value is boxed in Result.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
