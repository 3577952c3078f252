package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Interface für den Speichermanager von Aufnahmen
 * Drei Operationen: auflisten, synchronisieren, Statusfluss
 */
public interface RecordingSource {

    Object listRecordings(Continuation continuation);

    /**
     * syncRecordings requires ContinuationImpl; listRecordings accepts any Continuation.
     */
    Object syncRecordings(ContinuationImpl continuation);

    cb.i1_2 statusFlow();
}
