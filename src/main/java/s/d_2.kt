/*
 * Holds five unrelated function bodies in one class, chosen by m, with n, o and p as untyped
 * captures that each branch casts as it needs. Branch 0 forwards to h5.d_2, branch 1 sets four
 * properties on a b2.j0_2 scope, branch 2 chooses an origin from an e0_2 ordinal, and branch 3 is
 * a traversal visitor. The secondary constructor selects the remaining focus-search filter.
 */
package s

import app.ui2.w2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import s2.a2_2
import s2.z1_2

class d_2(
    val n: Any?,
    val o: Any?,
    val p: Any?,
    val m: Int,
) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * The predicate must be a Lambda subclass or this cast throws ClassCastException; m is fixed
     * at 4, which falls into the else branch.
     */
    constructor(focusedChild: z1.w_2, scope: z1.n_2, predicate: Function1<*, *>) :
        this(focusedChild, scope, predicate as Lambda<*>, 4)

    override fun invoke(p1: Any?): Any? {
        return when (m) {
            0 -> {
                val state = n as s1.p
                val owner = p as r_2
                h5.d_2(state, o, owner, 3)
            }
            1 -> {
                val scope = p1 as b2.j0_2
                val scaleState = o as w2?
                val alphaState = n as w2?
                scope.c(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
                scope.g(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                scope.h(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val originState = p as w2?
                scope.n(if (originState != null) (originState.value as b2.p0_2).a else b2.p0_2.b)
                Unit
            }
            2 -> {
                val state = p1 as e0_2
                val current = (o as o0_2).a
                val target = p as p0_2
                val ordinal = state.ordinal
                var origin: b2.p0_2? = null
                // Ordinal 0 prefers the current origin over the target's, 1 uses the captured n,
                // and 2 prefers the target's origin over the current one; any other ordinal calls
                // b0.d_2.c() and returns null.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            b0.d_2.c()
                            return null
                        }
                        val targetOrigin = target.a.b
                        if (targetOrigin != null) {
                            origin = b2.p0_2(targetOrigin.b)
                        } else {
                            val currentOrigin = current.b
                            if (currentOrigin != null) {
                                origin = b2.p0_2(currentOrigin.b)
                            }
                        }
                    } else {
                        origin = n as b2.p0_2
                    }
                } else {
                    val currentOrigin = current.b
                    if (currentOrigin != null) {
                        origin = b2.p0_2(currentOrigin.b)
                    } else {
                        val targetOrigin = target.a.b
                        if (targetOrigin != null) {
                            origin = b2.p0_2(targetOrigin.b)
                        }
                    }
                }
                // When neither side supplies an origin, the result falls back to b2.p0_2.b.
                b2.p0_2(origin?.a ?: b2.p0_2.b)
            }
            3 -> {
                val node = p1 as a2_2
                val target = node as x1.f_2
                val manager = (s2.k_2.y(o as x1.f_2) as t2.v_2).dragAndDropManager as x1.b_2
                // The first node that is in manager.b and passes q9.c_2.j is stored in n and ends
                // the traversal; every other node lets it continue.
                if (manager.b.contains(target) && q9.c_2.j(target, q9.d_2.x(p as t.r_2))) {
                    @Suppress("UNCHECKED_CAST")
                    (n as Ref.ObjectRef<Any?>).element = node
                    z1_2.CancelTraversal
                } else {
                    z1_2.ContinueTraversal
                }
            }
            else -> {
                val node = p1 as z1.w_2
                if (node == n as z1.w_2) {
                    // Skip the currently focused item.
                    false
                } else {
                    // Reaching the scope's root node is reported through d7.m_2.s and yields null
                    // instead of a Boolean.
                    if (node == (o as z1.n_2).c) {
                        d7.m_2.s("Focus search landed at the root.")
                        return null
                    }
                    @Suppress("UNCHECKED_CAST")
                    (p as (Any?) -> Any?).invoke(node) as Boolean
                }
            }
        }
    }
}
