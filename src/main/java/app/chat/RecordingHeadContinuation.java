package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die fetchSegments-Operation von RecordingRepository2
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class RecordingHeadContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final RecordingRepository2 repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public int attempt;

    /**
     * A primitive, so it reads 0 until assigned.
     */
    public long id;

    public RecordingHeadContinuation(RecordingRepository2 repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.repository.fetchSegments(0L, this);

        // The suspension marker goes back unwrapped so the caller sees the suspension; any
        // finished value is boxed in Result for the caller.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
