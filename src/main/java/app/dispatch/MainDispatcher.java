// Written from its caller (app/di/ServiceProvider id 9: `MainDispatcher.get()` for TranscriptViewModel, which runs its
// content fetch in withContext(dispatcher)): the same I/O dispatcher as dispatcher.MainDispatcher.provide().
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcher {
    private MainDispatcher() {
    }

    /** Dispatchers.IO. */
    public static CoroutineDispatcher get() {
        return dispatcher.MainDispatcher.provide();
    }
}
