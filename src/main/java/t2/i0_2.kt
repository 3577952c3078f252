// Hand-on for R8's merged facade of androidx.compose.ui.platform top-level functions (TestTagKt): each member calls
// the real library.
package t2

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object i0_2 {
    /** TestTagKt.testTag(modifier, tag). */
    @JvmStatic
    fun s(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
