package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die unlockKey-Operation von EncryptionKeysRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class LoadPageContinuation2 extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final EncryptionKeysRepository store;

    public Object result;

    /**
     * Resume point of unlockKey; invokeSuspend sets its sign bit before each re-entry.
     */
    public int label;

    // Zwischenergebnisse der Unterfunktionen
    public String recordingKey;
    public EncryptionKeyInfo entry;
    public String fileName;
    /**
     * startOffset, endOffset and timestamp are primitives, so each reads 0 until assigned.
     */
    public long startOffset;
    public long endOffset;
    public long timestamp;

    public LoadPageContinuation2(EncryptionKeysRepository store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.store.unlockKey((String) null, (String) null, this);

        // The suspension marker is returned as is; only a finished value is wrapped in Result.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
