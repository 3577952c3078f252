// Hand-on for R8's name of androidx.compose.foundation.layout.SizeKt: each member calls the real library.
package b0

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object v1_2 {
    /** SizeKt's FillWholeMaxWidth element, as Modifier.fillMaxWidth() gives it. */
    @JvmField
    val c: Modifier = Modifier.fillMaxWidth()

    /** SizeKt.fillMaxWidth(modifier, fraction). */
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** SizeKt.height(modifier, height). */
    @JvmStatic
    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** SizeKt.size(modifier, size). */
    @JvmStatic
    fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
