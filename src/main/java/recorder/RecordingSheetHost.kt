// Written from its caller (app/navigation/AppNavigationKt.kt's MainContent: RecordingSheet(expanded,
// onExpandedChange) { content }), in the package the caller imports it from; the recorder's own sheet composable is not
// in the tree (recorder/RecordingSheet.java is the compiled content lambda of its resizing box, a different thing).
// The sheet over the tabs: at the bottom, its content's own height while collapsed, the whole screen when expanded;
// its handle toggles between the two.
package recorder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun RecordingSheet(expanded: Boolean, onExpandedChange: (Boolean) -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(
            modifier = (if (expanded) Modifier.fillMaxSize() else Modifier.fillMaxWidth().wrapContentHeight())
                .testTag("recording-sheet"),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            shadowElevation = 8.dp,
        ) {
            Column {
                Box(
                    Modifier.fillMaxWidth().clickable { onExpandedChange(!expanded) }.padding(vertical = 10.dp)
                        .testTag("recording-sheet-handle"),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(Modifier.width(36.dp).height(4.dp).background(MaterialTheme.colorScheme.outline, RoundedCornerShape(2.dp)))
                }
                content()
            }
        }
    }
}
