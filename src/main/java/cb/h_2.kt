// Hand-on: R8's name of kotlinx.coroutines.flow.Flow; collect(collector, continuation) is the member called with the
// caller's continuation.
package cb

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias h_2 = Flow<Any?>

/** Flow.collect(collector), called with the caller's continuation. */
@Suppress("UNCHECKED_CAST")
fun Flow<*>.collect(collector: FlowCollector<*>, continuation: Continuation<*>): Any? =
    (suspend { (this as Flow<Any?>).collect(collector as FlowCollector<Any?>) })
        .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
