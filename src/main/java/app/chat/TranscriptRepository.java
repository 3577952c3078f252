/*
 * Contract for recording documents: a state stream, plus calls that take a continuation to load a
 * snapshot, open a recording, and save, remove or read a document addressed by recording id and
 * slug.
 */
package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Interface für die Aufnahmeverwaltung mit reaktivem Datenfluss
 */
public interface TranscriptRepository {

    cb.i1_2 observeState();

    Object loadSnapshot(Continuation continuation);

    Object openRecording(long recordingId, ContinuationImpl continuation);

    Object saveDocument(long recordingId, String slug, String content, ContinuationImpl continuation);

    Object removeDocument(long recordingId, String slug, ContinuationImpl continuation);

    Object documentContent(long recordingId, String slug, ContinuationImpl continuation);
}
