package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die scheduleLock-Operation von EncryptionKeysRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class RecordingNameContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final EncryptionKeysRepository store;

    public Object result;

    /**
     * Resume point of scheduleLock; invokeSuspend sets its sign bit before re-entry.
     */
    public int label;

    public String recordingName;

    public long recordingId;

    public RecordingNameContinuation(EncryptionKeysRepository store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.store.scheduleLock(null, this);

        // The suspension marker passes through unwrapped; any finished value is boxed in Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }
}
