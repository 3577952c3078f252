package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die issueApiKey-Operation von SpeechToTextRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class RecordingIdContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final SpeechToTextRepository repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public int attempt;

    public long recordingId;

    public RecordingIdContinuation(SpeechToTextRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // issueApiKey is called statically, with the repository passed as an argument.
        Object res = SpeechToTextRepository.issueApiKey(this.repository, this);

        // The suspension marker goes back unwrapped so the caller sees the suspension; any
        // finished value is boxed in Result.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
