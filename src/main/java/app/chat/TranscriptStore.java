/*
 * Contract for the notes and transcript store: one change stream, plus six calls that take a
 * continuation to load all files or a single file, save a segment or a summary, delete a file and
 * update a range.
 */
package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Source-Interface für Notizen und Transkripte
 * Definiert sieben Kernoperationen für die Transkript-Verwaltung
 */
public interface TranscriptStore {

    Object loadAllFiles(Continuation continuation);

    Object saveSegment(long fileId, String first, String second, ContinuationImpl continuation);

    cb.s0_2 changes();

    Object deleteFile(long fileId, ContinuationImpl continuation);

    Object saveSummary(String name, Long segmentId, String recordingId, ContinuationImpl continuation);

    Object updateRange(long start, long end, ContinuationImpl continuation);

    Object loadFile(long fileId, ContinuationImpl continuation);
}
