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

    /** TextUnitKt.getSp(value): the packed TextUnit (type Sp, 0x1_0000_0000, over the float's bits). */
    @JvmStatic
    fun f0(value: Int): Long = k0(value.toFloat(), 4294967296L)

    /** TextUnitKt.TextUnit(value, type): [type] is the packed TextUnitType (4294967296L = Sp). */
    @JvmStatic
    fun k0(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

    /** BackHandlerKt.BackHandler(enabled, onBack) (a composable: called in its compiled form). */
    @JvmStatic
    fun E(enabled: Boolean, onBack: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        d1.ComposeBridge.call("androidx.activity.compose.BackHandlerKt", "BackHandler", enabled, onBack, composer, changed, defaults)
    }
}
