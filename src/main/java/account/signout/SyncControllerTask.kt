// Written from its caller (SyncController.runSync runs SyncControllerTask(this, null, 1) as a
// `suspend CoroutineScope.() -> Int` on the IO dispatcher while holding the controller's mutex): R8's merged suspend
// block of SyncController, only the kind that is called. A suspend function type can't be a supertype, so it is the
// Function2 that such a block compiles to.
package account.signout

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Kind 1: the sign-out (SignOutOrchestrator over the controller's dependencies); its Int is the orchestrator's. */
internal class SyncControllerTask(
    private val controller: SyncController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Int>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Int>): Any? {
        val block: suspend () -> Int = when (kind) {
            1 -> { { SignOutOrchestrator(controller).signOut() } }
            else -> throw IllegalStateException("SyncControllerTask kind $kind is not written")
        }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
