package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die removeDocument-Operation von DocumentsRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class FileLookupContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final DocumentsRepository repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public int attempt;

    public String name;

    /**
     * A primitive, so it reads 0 until assigned; name stays null until set.
     */
    public long recordingId;

    public FileLookupContinuation(DocumentsRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.repository.removeDocument(0L, (String) null, this);

        // The suspension marker goes back unwrapped so the caller sees the suspension; any
        // finished value is boxed in Result.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
