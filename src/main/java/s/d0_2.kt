/*
 * When invoked, casts the first argument to d1.k0_2, ignores the second, derives flags from
 * d1.r_2.B(r or 1) and forwards the captured values to u_2.c.
 */
package s

import kotlin.jvm.internal.Lambda
import app.animation.s1_2

class d0_2(
    val m: s1_2,
    val n: u1.q_2,
    val o: t.y_2,
    val p: (Any?) -> Any?,
    val q: n1.f_2,
    val r: Int,
) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d1.k0_2
        val changed = d1.r_2.B(r or 1)
        u_2.c(m, n, o, p, q, composer, changed)
        return Unit
    }
}
