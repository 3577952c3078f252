// Hand-on for R8's merged facade of androidx.compose.foundation top-level functions (BackgroundKt, ClickableKt): each
// member calls the real library (Java callers can't name background-bw27NRU or clickable-oSLSa3U).
package v

import androidx.compose.foundation.combinedClickable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Suppress("UNCHECKED_CAST")
object m_2 {
    /** BackgroundKt.background(modifier, color, shape), the color given as its packed value. */
    @JvmStatic
    fun e(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** ClickableKt.clickable(modifier, enabled, onClickLabel, onClick) with the defaults of mask (bit 0 enabled, bit 1 onClickLabel). */
    @JvmStatic
    fun j(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier = modifier.clickable(
        enabled = if (mask and 1 != 0) true else enabled, onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        onClick = onClick as () -> Unit,
    )

    /** ClickableKt.combinedClickable$default(modifier, ..., onLongClick, ..., onClick, mask 239): enabled and the labels default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(modifier: Modifier, enabled: Boolean, onLongClick: Function0<*>, onClick: Function0<*>, mask: Int): Modifier =
        modifier.combinedClickable(
            enabled = if (mask and 1 != 0) true else enabled, onLongClick = onLongClick as () -> Unit, onClick = onClick as () -> Unit,
        )
}
