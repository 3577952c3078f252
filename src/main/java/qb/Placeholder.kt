// Written from its callers (qb.c_2.b, an app composable R8 merged into qb.c_2): a loading placeholder bar.
package qb

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A grey rounded bar of [modifier]'s size, standing for text still loading. */
@Composable
fun PlaceholderBar(modifier: Modifier) {
    Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp)))
}
