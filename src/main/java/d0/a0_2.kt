// Hand-on: R8's name of androidx.compose.foundation.lazy.LazyListState; f(index, continuation) = scrollToItem(index).
package d0

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias a0_2 = LazyListState

/**
 * Starts scrollToItem as a suspend lambda on the caller's continuation, returning Unit or the
 * suspension marker, which the caller must pass up unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun LazyListState.f(index: Int, continuation: Continuation<*>): Any? =
    (suspend { scrollToItem(index) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
