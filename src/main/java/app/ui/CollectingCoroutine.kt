/*
 * Runs the stored suspending block once with the stored argument and then cancels the stored
 * scope. Mode 0 cancels with a CompletionSignal, and any other mode cancels with the cause from
 * x.a_2(). The receiver scope passed to invoke is never used.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CollectingCoroutine(
    val block: suspend (Any?) -> Any?,
    val arg: Any?,
    val scope: CoroutineScope,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        when (mode) {
            0 -> {
                block(arg)
                scope.cancel(CompletionSignal())
            }
            else -> {
                block(arg)
                scope.cancel(x.a_2())
            }
        }
    }
}
