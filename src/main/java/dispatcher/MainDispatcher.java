// Written from its callers (app/di/ProviderFactory: `MainDispatcher.provide()`, typed za.p = CoroutineDispatcher): the
// dispatcher the DI hands to the repositories and stores, which run their network and file calls in
// withContext(dispatcher) { ... }. That is the I/O dispatcher (the main thread would block the UI on each call).
package dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcher {
    private MainDispatcher() {
    }

    /** Dispatchers.IO. */
    public static CoroutineDispatcher provide() {
        return Dispatchers.getIO();
    }
}
