// The expand/collapse icons NoteMetaSection shows: the library holds ExpandLess/ExpandMore only in
// material-icons-extended (not on the class path); material-icons-core's arrows stand for them.
package app.note.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ExpandLess: ImageVector get() = Icons.Filled.KeyboardArrowUp
val Icons.Filled.ExpandMore: ImageVector get() = Icons.Filled.KeyboardArrowDown
