// Hand-on for R8's merged facade of androidx.compose.foundation.layout top-level functions (PaddingKt, SpacerKt):
// each member calls the real library (Java callers can't name padding-VpY3zN4 and its kin).
package b0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object f_2 {
    /** PaddingKt.padding(modifier, horizontal, vertical). */
    @JvmStatic
    fun t(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** PaddingKt.padding(modifier, horizontal, vertical) with the defaults of mask (bit 0 horizontal, bit 1 vertical). */
    @JvmStatic
    fun u(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    /** PaddingKt.padding(modifier, all). */
    @JvmStatic
    fun s(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** PaddingKt.padding(modifier, start, top, end, bottom). */
    @JvmStatic
    fun v(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** PaddingKt.padding(modifier, start, top, end, bottom) with the defaults of mask (bits 0-3 in that order). */
    @JvmStatic
    fun w(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
    )

    /** PaddingKt.padding(modifier, paddingValues). */
    @JvmStatic
    fun r(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** SpacerKt.Spacer(modifier) (arguments reordered, changed flags dropped). */
    @JvmStatic
    fun e(composer: Composer, modifier: Modifier) = LayoutComposables.spacer(modifier, composer)

    /** PaddingKt.PaddingValues$default with mask 7: only the bottom padding given ([ignored] is R8's placeholder). */
    @JvmStatic
    fun d(ignored: Float, bottom: Float, mask: Int): PaddingValues = PaddingValues(bottom = bottom.dp)
}
