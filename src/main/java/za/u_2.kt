// Hand-on for R8's merged kotlinx.coroutines file facades (BuildersKt, CompletableDeferredKt, ...): each member calls the real library (only the members callers here use).
package za

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object u_2 {
    /** BuildersKt.launch$default(scope, context, start, block, mask, null); R8 dropped the CoroutineStart argument, so the mask only ever leaves it at DEFAULT. */
    @JvmStatic fun u(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job = scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, block = block)

    /** CompletableDeferredKt.CompletableDeferred$default(null, 1, null). */
    @JvmStatic fun a(): CompletableDeferred<Any?> = CompletableDeferred()

    /** BuildersKt.runBlocking(context, block). */
    @JvmStatic fun <T> y(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)

    // Appended (androidx/lifecycle/k_2): members called with the caller's continuation.

    /** BuildersKt.async$default(scope, null, null, block, 3, null). */
    @JvmStatic fun e(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): kotlinx.coroutines.Deferred<Any?> = scope.async(block = block)

    /** CoroutineScopeKt.coroutineScope(block, continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun i(block: suspend CoroutineScope.() -> Any?, continuation: kotlin.coroutines.Continuation<*>): Any? =
        (suspend { kotlinx.coroutines.coroutineScope(block) }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Any?>)

    /** JobKt.getJob(context). */
    @JvmStatic fun o(context: CoroutineContext): Job = context.job

    /** JobKt.cancelAndJoin(job, continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun h(job: Job, continuation: kotlin.coroutines.Continuation<*>): Any? =
        (suspend { job.cancelAndJoin() }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    /** CoroutineScopeKt.CoroutineScope(context). */
    @JvmStatic fun b(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** SupervisorKt.SupervisorJob$default(null, 1, null). */
    @JvmStatic fun d(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()
}
