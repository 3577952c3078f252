/*
 * Turns inputs into a snapshot flow and collects it, handing each value to a SuspendCollector that
 * relaunches block in scope.
 */
package app.ui

import app.coroutines.TaskScope
import app.runtime.RuntimeHelpers

/**
 * Collects the snapshot flow of [inputs] and restarts [block] with each new value.
 */
class CollectLambda(
    val inputs: () -> Any?,
    val block: (Any?, Any?) -> Any?,
    val variant: Int,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // Both branches are identical apart from the mode passed to SuspendCollector, which
        // selects the restart signal it cancels the previous run with.
        when (variant) {
            0 -> {
                val job = kotlin.jvm.internal.v_2(0)
                val flow = RuntimeHelpers.snapshotFlow(inputs)
                flow.collect(SuspendCollector(job, scope, block, 0))
            }

            else -> {
                val job = kotlin.jvm.internal.v_2(0)
                val flow = RuntimeHelpers.snapshotFlow(inputs)
                flow.collect(SuspendCollector(job, scope, block, 1))
            }
        }
    }
}
