/*
 * Builds content for key o driven by transition m. A start value is derived from whether the
 * transition's current state equals o, and a target value from whether its target state does; both
 * go with spec t.d_2.k to t.d_2.n. The animation that comes back feeds a layer block on the
 * modifier, and that modifier is passed with a measure policy through the composer before p
 * renders o. When composer.R returns false, the body is replaced by composer.U().
 */
package s

import app.ui2.w2
import kotlin.jvm.internal.Lambda
import app.animation.n1_2
import app.animation.p1_2
import app.animation.s1_2
import app.animation.w1_2

class c0_2(
    val m: s1_2,
    val n: t.y_2,
    val o: Any?,
    val p: n1.f_2,
) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d1.k0_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
            val spec: w1_2 = t.d_2.k
            val transition = m
            val isSeeking = transition.g()
            val state = transition.a
            val empty = d1.l_2.a
            val currentState: Any?
            if (!isSeeking) {
                // While m.g() is false, the current state is read once and then reused until
                // composer.f(transition) reports a change or the stored value equals d1.l_2.a;
                // otherwise it is re-read on every call.
                composer.a0(1666573488)
                val invalid = composer.f(transition)
                var cached = composer.M()
                if (invalid || cached == empty) {
                    // Read the current state without registering a snapshot read observer
                    val snapshot = s1.q_2.e()
                    val readObserver = snapshot?.e()
                    val previous = s1.q_2.h(snapshot)
                    try {
                        cached = state.g()
                    } finally {
                        // Restoring in finally puts the previous snapshot state back even when
                        // state.g() throws.
                        s1.q_2.k(snapshot, previous, readObserver)
                    }
                    composer.j0(cached)
                }
                composer.q(false)
                currentState = cached
            } else {
                composer.a0(1666827533)
                composer.q(false)
                currentState = state.g()
            }
            composer.a0(1378811975)
            val key = o
            val hidden = 0.0f
            // Example: with o = "A", a current state "A" gives 1.0 and a target "B" gives 0.0, so
            // t.d_2.n receives 1.0 as the start and 0.0 as the target.
            val initialValue = if (currentState == key) 1.0f else 0.0f
            composer.q(false)
            val invalidTarget = composer.f(transition)
            var targetState = composer.M()
            if (invalidTarget || targetState == empty) {
                // The derived target is stored and reused until composer.f(transition) reports a
                // change, so a new b0_2 is not built on every pass.
                targetState = d1.r_2.p(b0_2(transition, 0))
                composer.j0(targetState)
            }
            val target = (targetState as w2).value
            composer.a0(1378811975)
            val targetValue = if (target == key) 1.0f else hidden
            composer.q(false)
            val invalidSegment = composer.f(transition)
            var segmentState = composer.M()
            if (invalidSegment || segmentState == empty) {
                segmentState = d1.r_2.p(b0_2(transition, 1))
                composer.j0(segmentState)
            }
            (segmentState as w2).value as n1_2
            composer.a0(955869654)
            composer.q(false)
            val animation: p1_2 = t.d_2.n(transition, initialValue, targetValue, n, spec, composer, 0)
            val invalidAnimation = composer.f(animation)
            var layerBlock = composer.M()
            // The layer block depends only on the animation object, so it is rebuilt only when
            // composer.f(animation) reports a different one.
            if (invalidAnimation || layerBlock == empty) {
                layerBlock = a3.s_2(animation, 13)
                composer.j0(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val modifier = b2.z_2.o(u1.n_2.a, layerBlock as Function1<Any?, Any?>)
            val measurePolicy = b0.q_2.d(u1.b_2.l, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, modifier)
            val factory = s2.f_2.b
            composer.d0()
            // Only one of composer.k(factory) or composer.m0() runs, chosen by composer.S, before
            // the five setters apply the policy, locals, key hash, s2.f_2.h and the modifier.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            d1.r_2.z(composer, measurePolicy, s2.f_2.f)
            d1.r_2.z(composer, localMap, s2.f_2.e)
            d1.r_2.s(composer, compositeKeyHash, s2.f_2.g)
            d1.r_2.v(composer, s2.f_2.h)
            d1.r_2.z(composer, materialized, s2.f_2.d)
            p.b(key, composer, 0)
            composer.q(true)
        } else {
            composer.U()
        }
        return Unit
    }
}
