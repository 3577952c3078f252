/*
 * Handles one step of a scroll request aimed at item index. Each call clamps the requested value
 * to threshold, offers the not-yet-applied part to the scroll consumer and records it in
 * offsetRef. It may call scrollInfo.a() when the consumer takes a different amount or when the
 * value passes maxDelta, and it can move scrollTarget by itemCount items toward index. The call
 * ends by checking the target again: a stopped state snaps to index, while a completed one throws
 * UnexpectedIndexException.
 */
package scroll

import layout.text.a0_2
import layout.text.t_2
import kotlin.jvm.internal.Ref
import app.animation.i_2
import app.animation.k_2
import app.animation.l_2
import app.coroutines.j2_2

internal class ScrollDeltaAction(
    val state: t_2,
    val index: Int,
    val threshold: Float,
    val offsetRef: Ref.FloatRef,
    val stoppedRef: Ref.BooleanRef,
    val reverse: Boolean,
    val maxDelta: Float,
    val layoutInfo: Ref.IntRef,
    val itemCount: Int,
    val velocityRef: Ref.ObjectRef<Any?>
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val scrollTarget = state.c as a0_2
        val scrollInfo = arg as i_2<*, *>
        val isComplete = ScrollHelpers.isComplete(state, index)
        val stoppedFlag = stoppedRef
        val direction = reverse

        // When the target is already complete at entry, the scrolling step is skipped and only the
        // final checks below run.
        if (!isComplete) {
            val clamped: Float = if (threshold > 0f) {
                (scrollInfo.e.value as Number).toFloat().let { v -> if (v > threshold) threshold else v }
            } else {
                (scrollInfo.e.value as Number).toFloat().let { v -> if (v < threshold) threshold else v }
            }

            // With threshold 100, a raw value of 130 and offsetRef at 40, 60 is offered.
            val offset = clamped - offsetRef.element
            val delta = (state.b as j2_2).a(offset)

            if (!(ScrollHelpers.isComplete(state, index) || ScrollHelpers.isStopped(direction, state, index))) {
                // A partial or excess consumption returns early, skipping the offset update and
                // the final checks.
                if (offset != delta) {
                    scrollInfo.a()
                    stoppedFlag.element = false
                    return
                }

                offsetRef.element += offset

                // Checked against +maxDelta when reverse is true and against -maxDelta otherwise.
                val speedLimit = maxDelta
                if (direction) {
                    if ((scrollInfo.e.value as Number).toFloat() > speedLimit) {
                        scrollInfo.a()
                    }
                } else if ((scrollInfo.e.value as Number).toFloat() < -speedLimit) {
                    scrollInfo.a()
                }

                val traversedCount = layoutInfo.element
                val totalCount = itemCount

                // After at least two passes, a target more than itemCount items away is jumped to
                // itemCount items short of index; with index 50, itemCount 10 and a position of
                // 30, scrollTarget.m(40) runs.
                if (direction) {
                    if (traversedCount >= 2 && index - state.c() > totalCount) {
                        scrollTarget.m(index - totalCount)
                    }
                } else if (traversedCount >= 2 && scrollTarget.h() - index > totalCount) {
                    scrollTarget.m(totalCount + index)
                }
            }
        }

        // A stopped state takes priority over a completed one.
        if (ScrollHelpers.isStopped(direction, state, index)) {
            scrollTarget.m(index)
            stoppedFlag.element = false
            scrollInfo.a()
        } else if (ScrollHelpers.isComplete(state, index)) {
            val errorCode = t_2.b(state, index)
            @Suppress("UNCHECKED_CAST")
            throw UnexpectedIndexException(errorCode, velocityRef.element as k_2<Float, l_2>)
        }
    }

}
