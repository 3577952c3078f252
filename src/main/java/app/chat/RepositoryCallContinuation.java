package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die transcribeAudio-Operation von SpeechToTextRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class RepositoryCallContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final SpeechToTextRepository repository;

    public Object result;

    public int label;

    public RepositoryCallContinuation(SpeechToTextRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value is checked against the suspension marker before any wrapping.
        Object res = this.repository.transcribeAudio((String) null, (String) null, (String) null, (String) null, this);

        // Suspension passes through unwrapped; any finished value is boxed in Result for the
        // caller.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
