// Written from its caller (RecorderViewModel launches `new RecorderAuthJob(this, null, kind)`): the view model's
// jobs as one suspend lambda chosen by kind; the bodies are RecorderAuthJob.kt's functions.
package app.signin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 0 follows the session (collectAuthFlow); kind 1 queues the browser sign-in page (launchAuthUrl). */
class RecorderAuthJob(
    private val viewModel: RecorderViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> collectAuthFlow(viewModel)
            else -> launchAuthUrl(viewModel)
        }
    }
}
