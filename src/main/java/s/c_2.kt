/*
 * Measures the single measurable with the incoming constraints' a value, then reports a result of
 * the placeable's l by m size with no extra map entries, placed through b2.n_2(4, placeable, m).
 */
package s

import kotlin.jvm.internal.Lambda
import q2.f1_2

class c_2(
    val m: z_2,
) :
    Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(measureScope: Any?, measurable: Any?, constraints: Any?): Any? {
        val scope = measureScope as q2.s0_2
        val placeable: f1_2 = (measurable as q2.p0_2).z((constraints as p3.a_2).a)
        val width = placeable.l
        val height = placeable.m
        val placement = b2.n_2(4, placeable, m)
        return scope.r0(width, height, emptyMap(), placement)
    }
}
