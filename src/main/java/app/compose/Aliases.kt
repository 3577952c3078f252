// Hand-on: app.compose is R8's foundation-layout package b0 under another name (app.compose.j2_2 is b0.j2_2, the same
// merged class); the names Kotlin callers import from it, as aliases of the b0 hand-ons and the library.
package app.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import java.util.WeakHashMap

typealias v1_2 = b0.v1_2
typealias p1_2 = b0.p1_2

/** WindowInsetsHolder.Companion (its map of views to holders; callers only read it). */
object h2_2 {
    @JvmField
    val w: WeakHashMap<*, *> = WeakHashMap<Any, Any>()
}

/** LimitInsets(insets, sides): [insets].only(sides); R8's [sides] value 16 is WindowInsetsSides.Top. */
fun z0_2(insets: WindowInsets, sides: Int): WindowInsets = insets.only(
    when (sides) {
        16 -> WindowInsetsSides.Top
        32 -> WindowInsetsSides.Bottom
        else -> WindowInsetsSides.Top + WindowInsetsSides.Bottom
    },
)
