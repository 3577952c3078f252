// Hand-on for R8's name of WindowInsetsHolder.Companion.current (b0.e_2.e) and the holder's insets as callers read
// them (WindowInsetsHolder is internal to the library: the holder's safeDrawing is read through its public getter).
package b0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer

object e_2 {
    /** The composition's window insets: [g] is safeDrawing. */
    class Holder(@JvmField val g: WindowInsets)

    @JvmStatic
    fun e(composer: Composer): Holder = Holder(
        d1.ComposeBridge.call(
            "androidx.compose.foundation.layout.WindowInsets_androidKt", "getSafeDrawing", WindowInsets.Companion, composer, 0,
        ) as WindowInsets,
    )
}
