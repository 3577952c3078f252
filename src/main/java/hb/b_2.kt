// Hand-on: R8's name of kotlinx.coroutines.sync.MutexImpl (fields typed by the implementation): the Mutex interface,
// with R8's member names d (lock, called with the continuation) and f (unlock).
package hb

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

typealias b_2 = Mutex

/** Mutex.lock(null), called with the caller's continuation: COROUTINE_SUSPENDED or Unit. */
@Suppress("UNCHECKED_CAST")
fun Mutex.d(continuation: Continuation<*>): Any? =
    (suspend { lock(null) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Mutex.unlock(owner). */
fun Mutex.f(owner: Any?) = unlock(owner)
