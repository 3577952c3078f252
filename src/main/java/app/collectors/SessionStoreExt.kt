package app.collectors

import kotlinx.coroutines.CoroutineScope
import session.SessionExpiry
import session.SessionRecord

/**
 * Suspends until the session store has read the stored session once, so its token is the stored
 * one (or null when nobody is signed in) rather than the initial null.
 */
suspend fun SessionStore.ensureLoaded() {
    scope.await()
}

/**
 * Keeps [store]'s token in step with the stored session: each session record (null when signed
 * out) replaces the token, and the first one completes the store's readiness signal.
 */
class SessionTokenWatcher(
    private val sessionExpiry: SessionExpiry,
    private val store: SessionStore,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        sessionExpiry.sessionFlow.collect { value ->
            val record = value as SessionRecord?
            store.tokenState.value = record?.key
            // Only the first record completes the readiness signal; later ones just replace the
            // token.
            if (!store.scope.isCompleted) store.scope.complete(Unit)
        }
    }
}
