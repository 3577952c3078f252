/*
 * Animates a float from the owner's current offset to the position that the anchors give for the
 * target value. The owner's animation spec and the threshold are passed to t.d_2.d. Each step goes
 * through an AnimationStepAction that shares the previous value through a FloatRef. A NaN target
 * position means no animation starts.
 */
package app.ui

import app.list.AnimationSpecSource
import kotlin.jvm.internal.Ref
import z0.n4_2

class SuspendingFloatAnimator(
    val owner: AnimationOwner,
    val threshold: Float,
) : suspend (ProgressState, MapDraggableAnchors, Any?) -> Unit {
    override suspend fun invoke(scope: ProgressState, anchors: MapDraggableAnchors, value: Any?) {
        val destination = anchors.positionOf(value)
        if (!destination.isNaN()) {
            val previous = Ref.FloatRef()
            // A NaN current offset is treated as 0, so the animation then starts from zero.
            val start = if (owner.offset.g().isNaN()) 0.0f else owner.offset.g()
            previous.element = start
            val spec = ((owner.animationSpecProvider as AnimationSpecSource).state as n4_2).b
            t.d_2.d(start, destination, threshold, spec, AnimationStepAction(scope, previous, 0))
        }
    }
}
