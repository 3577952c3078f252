// Hand-on for R8's merged static class yb.l_2 (TextUnitKt + BuiltinSerializersKt + ...): each member calls the real library.
package yb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object l_2 {
    /** BuiltinSerializersKt.getNullable: `serializer.nullable`. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d0(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable

    /** Guava MathPreconditions.checkRoundingUnnecessary(condition). */
    @JvmStatic
    fun O(condition: Boolean) {
        if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}
