// Hand-on: R8's names of kotlinx.coroutines.Deferred (x_2) and DeferredCoroutine (y_2, internal, so typed Deferred
// here); v and t are await(), called with the caller's continuation.
package za

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred

typealias x_2 = Deferred<Any?>
typealias y_2 = Deferred<Any?>

/** Deferred.await(). */
@Suppress("UNCHECKED_CAST")
fun Deferred<*>.v(continuation: Continuation<*>): Any? =
    (suspend { await() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** Deferred.await() (DeferredCoroutine's name for it). */
fun Deferred<*>.t(continuation: Continuation<*>): Any? = v(continuation)
