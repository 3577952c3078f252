package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die fetchWithTimeout-Operation von AccountRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class RecordingContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final AccountRepository repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public int attempt;

    public long recordingId;

    public RecordingContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value is checked against the suspension marker first.
        Object res = this.repository.fetchWithTimeout(0L, this);

        // Suspension passes through unwrapped; any finished value is boxed in Result for the
        // caller.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
