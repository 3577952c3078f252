package app.ui

import functions.SuspendFunction2
import kotlin.jvm.internal.Ref

/** Stores the two float arguments in the holders of [owner]'s state and the first one in [value]. */
class FloatPairSetter(
    val owner: ProgressState,
    val value: Ref.FloatRef,
    val kind: Int,
) : SuspendFunction2 {
    override fun invoke(x: Any?, y: Any?): Any? {
        val px = x as Float
        val py = y as Float
        // Both kinds perform identical updates. value ends up holding the first argument.
        when (kind) {
            0 -> {
                owner.anchorState.primary.update(px)
                owner.anchorState.secondary.update(py)
                value.element = px
            }
            else -> {
                owner.anchorState.primary.update(px)
                owner.anchorState.secondary.update(py)
                value.element = px
            }
        }
        return Unit
    }
}
