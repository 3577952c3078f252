// Hand-on: R8's name of kotlinx.coroutines' launchSharing predicate `{ it > 0 }` (subscriptionCount.first { it > 0 }),
// built as h0_2(2, null) like the suspend lambda it was.
package cb

import kotlin.coroutines.Continuation

class h0_2(arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(p1: Any?): Boolean = (p1 as Int) > 0
}
