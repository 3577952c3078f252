/*
 * Recording sync contract: clear the cache, sync everything or one recording by nullable id, fetch
 * recordings, and expose a ConfigStore.
 */
package app.chat;

import app.coroutine.Continuation;
import app.flow.ConfigStore;
import continuations.ContinuationImpl;

public interface SyncSource {
    Object clearCache(ContinuationImpl continuation);

    Object syncAll(ContinuationImpl continuation);

    ConfigStore flowState();

    Object syncRecording(Long id, ContinuationImpl continuation);

    Object fetchRecordings(Continuation continuation);
}
