package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * R8's merged flow collector as OrchestratorStopJob builds it. Kind 0: pass values on to
 * [downstream] except the first ([seen] remembers it), so only later changes of a state flow
 * reach it. Written from its caller; only the kind built code constructs.
 */
class u_2(
    val kind: Int,
    val seen: Ref.ObjectRef<Any?>,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val first = seen.element == null
                seen.element = value ?: Unit
                if (!first) downstream.emit(value)
            }
            else -> throw IllegalStateException("u_2 kind $kind is not written")
        }
    }
}
