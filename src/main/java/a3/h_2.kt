// Hand-on: R8's name of androidx.compose.ui.semantics.LiveRegionMode's constructor (a value class):
// 0 is Polite, 1 is Assertive.
package a3

import androidx.compose.ui.semantics.LiveRegionMode

fun h_2(value: Int): LiveRegionMode = if (value == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
