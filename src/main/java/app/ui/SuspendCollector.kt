package app.ui

import app.coroutines.Task
import app.coroutines.TaskBuilders
import app.coroutines.TaskScope
import app.flow.ValueCollector
import app.gestures.DragRestartSignal

/**
 * Restarts [block] for every emitted value. The previously launched block, held in [job],
 * is cancelled and awaited before the new one is launched in [scope].
 */
class SuspendCollector(
    val job: kotlin.jvm.internal.v_2,
    val scope: TaskScope,
    val block: (Any?, Any?) -> Any?,
    val variant: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        // Variant 0 and every other value differ only in the cancellation signal and in the last
        // LaunchedBlock argument, 0 or 1.
        when (variant) {
            0 -> {
                // Cancel and await the block launched by the previous emit, so it has finished
                // before the block for this value starts.
                val previous = job.l as Task?
                if (previous != null) {
                    previous.cancel(RestartSignal())
                    previous.join()
                }
                job.l = TaskBuilders.launch(scope, null, LaunchedBlock(block, value, scope, null, 0), 1)
            }

            else -> {
                val previous = job.l as Task?
                if (previous != null) {
                    previous.cancel(DragRestartSignal())
                    previous.join()
                }
                job.l = TaskBuilders.launch(scope, null, LaunchedBlock(block, value, scope, null, 1), 1)
            }
        }
    }
}
