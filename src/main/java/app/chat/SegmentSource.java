/*
 * Contract for a segment provider: an observable stream, a fetch by id and a bulk load, the last
 * two taking a continuation.
 */
package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Interface für die Segmentierungskomponente
 */
public interface SegmentSource {

    cb.i1_2 observeSegments();

    Object fetchSegments(long id, ContinuationImpl continuation);

    Object loadAllSegments(Continuation continuation);
}
