package app.collectors


/**
 * Suspends until the session store has read the stored session once, so its token is the stored
 * one (or null when nobody is signed in) rather than the initial null.
 */
suspend fun SessionStore.ensureLoaded() {
    scope.await()
}
