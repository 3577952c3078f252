package app.chat;

import ha.ContinuationImpl;

/**
 * Continuation für die setKeyUnlocked-Operation von EncryptionKeysRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class ToggleContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final EncryptionKeysRepository store;

    public Object result;

    public int label;

    // Zwischenergebnisse der Unterfunktionen
    public hb.b_2 scope;
    public String name;
    /**
     * A primitive, so it reads false until assigned.
     */
    public boolean flag;

    public ToggleContinuation(EncryptionKeysRepository store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value, suspension marker included, passes through without a Result wrapper.
        return this.store.setKeyUnlocked((String) null, false, this);
    }
}
