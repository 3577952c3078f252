/*
 * Registers as a lifecycle observer that launches the block on the start event, cancels the
 * launched job on the cancel event and resumes the waiting continuation on ON_DESTROY. The job
 * lives in a shared ref, so the suspended caller can also cancel it when it unwinds.
 */
package androidx.lifecycle

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class e0_2(
    @JvmField val startEvent: Lifecycle.Event?,
    @JvmField val launchedJob: Ref.ObjectRef<Job?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val cancelEvent: Lifecycle.Event?,
    @JvmField val continuation: CancellableContinuation<Unit>,
    @JvmField val mutex: Mutex,
    @JvmField val block: suspend CoroutineScope.() -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            // Each start event replaces the stored job, so after stop and start the ref holds only
            // the newest launch.
            launchedJob.element = scope.launch(block = k_2(mutex, block, null))
            return
        }

        if (event == cancelEvent) {
            launchedJob.element?.cancel()
            launchedJob.element = null
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // For CREATED the cancel event is also ON_DESTROY, so the job is cancelled before the
            // caller resumes.
            continuation.resume(Unit)
        }
    }
}
