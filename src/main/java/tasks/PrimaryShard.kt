package tasks

import app.update.UpdateChecker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Written from its caller (RecorderApp launches PrimaryShard(4, null, checker)): a merged
 * suspend block whose [kind] picks the body run on [target]. Only the kind a built file
 * constructs is written; any other kind throws.
 */
class PrimaryShard(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The update check that RecorderApp starts with the app.
            4 -> (target as UpdateChecker).checkForUpdate()
            else -> throw IllegalArgumentException("PrimaryShard kind $kind is not written")
        }
    }
}
