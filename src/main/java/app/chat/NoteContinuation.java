package app.chat;

import ha.ContinuationImpl;

/**
 * Continuation für die clearState-Operation von UserRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class NoteContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final UserRepository repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public NoteContinuation(UserRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before clearState is re-entered with this object.
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value, suspension marker included, passes through without a Result wrapper.
        return this.repository.clearState(this);
    }
}
