// Hand-on for R8's merged kotlinx.coroutines file facades (BuildersKt, CompletableDeferredKt, ...): each member calls the real library (only the members callers here use).
package za

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object u_2 {
    /** BuildersKt.launch$default(scope, context, start, block, mask, null); R8 dropped the CoroutineStart argument, so the mask only ever leaves it at DEFAULT. */
    @JvmStatic fun u(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job = scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, block = block)

    /** CompletableDeferredKt.CompletableDeferred$default(null, 1, null). */
    @JvmStatic fun a(): CompletableDeferred<Any?> = CompletableDeferred()

    /** BuildersKt.runBlocking(context, block). */
    @JvmStatic fun <T> y(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)

    /** CoroutineScopeKt.CoroutineScope(context). */
    @JvmStatic fun b(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** SupervisorKt.SupervisorJob$default(null, 1, null). */
    @JvmStatic fun d(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()
}
