package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Interface für die Aufnahmeverwaltung mit reaktivem Datenfluss
 */
public interface TranscriptRepository {

    cb.i1_2 observeState();

    /**
     * loadSnapshot accepts any Continuation; the mutating methods require a ContinuationImpl.
     */
    Object loadSnapshot(Continuation continuation);

    Object deleteRecording(long recordingId, ContinuationImpl continuation);

    Object saveFile(long recordingId, String first, String second, ContinuationImpl continuation);

    Object markReady(long recordingId, String name, ContinuationImpl continuation);

    Object updateStatus(long recordingId, String status, ContinuationImpl continuation);
}
