// Written from its caller (app.common.CommonUtils.GradientSurface calls HeaderContent(title, contentColor, onClick,
// testTag)); app/slider/HeaderContent.java is the compiled form of the same row (its restart lambda reads the fields
// title, color, content, contentDescription): the title, 13 sp in the given colour, taking the row's free width, then a
// text button showing the label (GradientSurface's third argument: LibraryErrorContent passes the retry label there).
package app.slider

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeaderContent(title: String, contentColor: Color, onClick: () -> Unit, testTag: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f), color = contentColor, fontSize = 13.sp, lineHeight = 18.2.sp)
        TextButton(onClick = onClick) { Text(text = testTag) }
    }
}
