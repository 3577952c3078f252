package app.collectors

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.document.RecoveryScanner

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
            // Variant 13 (DocumentGenerationJob, after the start-up scan): a sign-in after a scan that ran signed
            // out runs the scan again for that account (StateCollector kind 9).
            13 -> (owner as RecoveryScanner).sessionExpiry.sessionFlow.collect(StateCollector(owner, 9))
            else -> throw NotImplementedError("ResumableTask variant $variant")
        }
    }
}
