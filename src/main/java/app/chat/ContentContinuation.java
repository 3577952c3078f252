package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die fetchRegistry-Operation von EncryptionKeysRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class ContentContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final EncryptionKeysRepository store;

    public Object result;

    public int label;

    public hb.b_2 scope;

    /**
     * A primitive, so it reads 0 until assigned.
     */
    public int attempt;

    public ContentContinuation(EncryptionKeysRepository store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.store.fetchRegistry(this);

        // The suspension marker goes back unwrapped so the caller sees the suspension; any
        // finished value is boxed in Result.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
