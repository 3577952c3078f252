package app.collectors

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.document.RecoveryScanner
import kotlinx.coroutines.sync.withLock
import session.SessionRecord

/**
 * A suspend block whose body is chosen by [variant]; [owner] is the object the body works on.
 * Variant 0 (AuthInterceptor) waits until the session store has loaded its first token. The other
 * variants belong to callers outside the network area and are not written here yet.
 */
class ResumableTask(
    private val variant: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> (owner as AuthInterceptor).session.scope.await()
            13 -> rescanAfterSignIn(owner as RecoveryScanner)
            else -> throw NotImplementedError("ResumableTask variant $variant")
        }
    }

    /**
     * Variant 13 (DocumentGenerationJob, after the start-up scan): when someone signs in after a scan that ran
     * signed out, the scan runs again for that account, under the scanner's lock.
     */
    private suspend fun rescanAfterSignIn(scanner: RecoveryScanner) {
        scanner.sessionExpiry.sessionFlow.collect { value ->
            val fingerprint = (value as SessionRecord?)?.authFingerprint ?: ""
            if (fingerprint.isNotEmpty() && scanner.signedOut) {
                scanner.mutex.withLock { scanner.scan(fingerprint) }
            }
        }
    }
}
