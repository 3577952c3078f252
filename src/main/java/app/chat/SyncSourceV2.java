/*
 * Declares the same five operations as SyncSource, in a different order and without extending it.
 */
package app.chat;

import app.coroutine.Continuation;
import app.flow.ConfigStore;
import continuations.ContinuationImpl;

public interface SyncSourceV2 {
    Object clearCache(ContinuationImpl continuationImpl);

    Object fetchRecordings(Continuation continuation);

    ConfigStore flowState();

    Object syncAll(ContinuationImpl continuationImpl);

    Object syncRecording(Long l, ContinuationImpl continuationImpl);
}
