/*
 * Takes a scope, a composer and a flag int. It passes an effect built by d_2 branch 0 to d1.r_2.d,
 * records scope.a under key n in owner.d, and then calls p with a holder and the key.
 */
package s

import kotlin.jvm.internal.Lambda

class e_2(
    val m: s1.p,
    val n: Any?,
    val o: r_2,
    val p: n1.f_2,
) :
    Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as v_2
        val composer = p2 as d1.k0_2
        var changed = (p3 as Number).toInt()
        // When flag bits 6 are empty, the scope is checked and the result is recorded as 4 if it
        // changed or 2 if it did not.
        if ((changed and 6) == 0) {
            val scopeChanged = if ((changed and 8) == 0) composer.f(scope) else composer.h(scope)
            changed = changed or (if (scopeChanged) 4 else 2)
        }
        if (composer.R(changed and 1, (changed and 0x13) != 18)) {
            val state = m
            val stateChanged = composer.f(state)
            val key = n
            val keyChanged = stateChanged or composer.h(key)
            val owner = o
            val invalid = keyChanged or composer.h(owner)
            var effect = composer.M()
            val empty = d1.l_2.a
            if (invalid || effect == empty) {
                effect = d_2(state, key, owner, 0)
                composer.j0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            d1.r_2.d(scope, effect as (Any?) -> Any?, composer)
            val entries = owner.d
            entries.m(key, (scope as w_2).a)
            var holder = composer.M()
            // Unlike the effect, the l_2 holder is created once and is not rebuilt when the state,
            // key or owner change.
            if (holder == empty) {
                holder = l_2()
                composer.j0(holder)
            }
            p.c(holder as l_2, key, composer, 0)
        } else {
            composer.U()
        }
        return Unit
    }
}
