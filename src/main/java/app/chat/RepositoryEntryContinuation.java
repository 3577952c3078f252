package app.chat;

import ha.ContinuationImpl;

/**
 * Continuation für die listRecordings-Operation von FoldersRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class RepositoryEntryContinuation extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final FoldersRepository repository;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public RepositoryEntryContinuation(FoldersRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before listRecordings is re-entered with this object.
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value, suspension marker included, passes through without a Result wrapper.
        return this.repository.listRecordings(this);
    }
}
