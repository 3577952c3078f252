/*
 * Runs one of five unrelated bodies, chosen by caseIndex, each casting the shared owner, other and
 * amount fields to the types that branch expects. The three constructors fill the same four
 * fields; the first always fixes caseIndex to 2. Case 0 clamps a requested value toward amount and
 * passes the change since the last call to a consumer. Case 1 draws a shape after transforming the
 * canvas. Case 2 advances an animation state by frame time and reports the step to a callback. The
 * remaining cases forward to e1_2 helpers.
 */
package scroll

import layout.text.t_2
import kotlin.jvm.internal.Ref
import q2.e1_2
import q2.f1_2
import q2.s0_2
import app.animation.i_2
import app.animation.l_2
import app.coroutines.j2_2
import app.coroutines.r3_2
import z0.l6_2

internal class DispatchLambda : (Any?) -> Unit {

    /**
     * Selects the branch in invoke; any value other than 0 to 3 falls through to the else branch.
     */
    val caseIndex: Int
    val amount: Float
    val owner: Any?
    val other: Any?

    constructor(animState: r3_2, amount: Float, callback: (Float) -> Unit) {
        this.caseIndex = 2
        this.owner = animState
        this.amount = amount
        this.other = callback
    }

    constructor(placeable: f1_2, other: Any?, amount: Float, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.owner = placeable
        this.other = other
        this.amount = amount
    }

    constructor(amount: Float, owner: Any?, other: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.amount = amount
        this.owner = owner
        this.other = other
    }

    override fun invoke(arg: Any?) {
        val dummyTarget = other
        val owner = this.owner
        val caseId = caseIndex
        val f = amount
        when (caseId) {
            0 -> {
                val offsetRef = owner as Ref.FloatRef
                val scrollState = dummyTarget as t_2
                val scrollReq = arg as i_2<*, *>

                // The raw value is capped at amount on the side amount lies, and zero amount
                // forces zero: with amount 100 and a raw value of 130 this gives 100, and with
                // amount -50 and a raw value of -80 it gives -50.
                val clampedDelta: Float = when {
                    f > 0f -> {
                        val deltaRaw = (scrollReq.e.value as Number).toFloat()
                        val deltaClamp = if (deltaRaw > f) f else deltaRaw
                        deltaClamp
                    }
                    f < 0f -> {
                        val deltaRaw = (scrollReq.e.value as Number).toFloat()
                        val deltaClamp = if (deltaRaw < f) f else deltaRaw
                        deltaClamp
                    }
                    else -> 0f
                }

                // Only the part not yet applied is offered, since offsetRef keeps the running
                // total: with clampedDelta 100 and offsetRef 40, 60 is passed to the consumer.
                val deltaDiff = clampedDelta - offsetRef.element
                val resolvedDelta = (scrollState.b as j2_2).a(deltaDiff).let { computed ->
                    if (deltaDiff != computed || clampedDelta != (scrollReq.e.value as Number).toFloat()) {
                        scrollReq.a()
                    }
                    computed
                }
                // The total grows by what the consumer returned, not by what was offered.
                offsetRef.element = offsetRef.element + resolvedDelta
            }
            1 -> {
                val shape = owner as b2.f_2
                val style = dummyTarget as b2.l_2
                val drawScope = arg as s2.g0_2
                drawScope.b()
                val subScope = drawScope.l
                val canvasHolder = subScope.m
                // The count read before drawing is handed back to q5.d_2.v in the finally block,
                // so that call runs even if drawing throws.
                val preDrawCount = canvasHolder.s()
                canvasHolder.l().i()
                try {
                    val transform = canvasHolder.m as a3.m_2
                    transform.m(f, 0f)
                    transform.h(45f, 0L)
                    subScope.d(shape, style)
                } finally {
                    q5.d_2.v(canvasHolder, preDrawCount)
                }
            }
            2 -> {
                val animState = owner as r3_2
                @Suppress("UNCHECKED_CAST")
                val callback = dummyTarget as (Float) -> Unit
                val argVal = arg as Long
                val tState = animState
                // Long.MIN_VALUE marks a state with no earlier frame; storing this frame's time
                // makes the elapsed time zero on the first call.
                if (tState.b == Long.MIN_VALUE) {
                    tState.b = argVal
                }
                val currentValue = tState.e
                val currentVector = l_2(currentValue)
                val targetValue = f
                val spec = r3_2.f
                // With amount 0 the time offset comes from tState.a.b; otherwise the elapsed time
                // is divided by amount before qa.a_2.M, so amount acts as a divisor of the elapsed
                // time.
                val timeOffset = if (targetValue == 0.0f) {
                    tState.a.b(l_2(currentValue), spec, tState.c)
                } else {
                    qa.a_2.M((argVal - tState.b) / targetValue)
                }
                val frameVal = (tState.a.d(timeOffset, currentVector, spec, tState.c) as l_2).a
                tState.c = tState.a.n(timeOffset, currentVector, spec, tState.c) as l_2
                tState.b = argVal
                // The callback gets previous value minus new value: going from 10 to 7 reports 3.
                val rawDelta = tState.e - frameVal
                tState.e = frameVal
                callback(rawDelta)
            }
            3 -> {
                val scrollState = owner as f1_2
                val density = dummyTarget as s0_2
                e1_2.g(arg as e1_2, scrollState, density.j0(f), 0)
            }
            else -> {
                val scrollState = owner as f1_2
                val transitionState = dummyTarget as l6_2
                val animatable = transitionState.D
                // The value from animatable D wins when it is non-null; either value is truncated
                // toward zero by toInt, so 12.9 becomes 12.
                e1_2.i(
                    arg as e1_2,
                    scrollState,
                    (if (animatable != null) (animatable.d() as Number).toFloat() else f).toInt(),
                    0
                )
            }
        }
    }

}
