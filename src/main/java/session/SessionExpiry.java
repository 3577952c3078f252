/*
 * Holds a session DataStore, a clock and a flow derived from the store's data, and runs one update
 * keyed by a long.
 */
package session;

import cb.k0_2;

import java.time.Clock;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import recording.RecordingCoroutine;

import androidx.datastore.core.DataStore;

public final class SessionExpiry {
    public final Clock clock;
    public final k0_2 sessionFlow;
    public final DataStore store;

    public SessionExpiry(DataStore dataStore, Clock clock) {
        dataStore.getClass();
        clock.getClass();
        this.store = dataStore;
        this.clock = clock;
        this.sessionFlow = new k0_2(dataStore.getData(), 9);
    }

    public final Object expireSession(long j, ContinuationImpl continuationImpl) {
        // If updateData suspends, the COROUTINE_SUSPENDED marker must be returned as it is so that
        // the caller resumes later. Otherwise Unit signals that the call finished without
        // suspending.
        Object result = this.store.updateData(new RecordingCoroutine(j, null, 1), continuationImpl);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
