// Written from its Kotlin caller (app/settings2/SettingsComposables.kt's language picker): a list row under the
// names that caller gives, handing on to SettingsRow (RecordUtilsKt.kt), the row the Java callers draw.
@file:JvmName("ListItemKt")
package app.recording2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A row with [text], an optional line under it ([overlineContent]) and a trailing value; disabled while [loading]. */
@Composable
fun ListItem(
    text: String,
    overlineContent: String?,
    trailing: String?,
    modifier: Modifier,
    onClick: () -> Unit,
    dense: Boolean,
    loading: Boolean,
) {
    SettingsRow(title = text, modifier = modifier, subtitle = overlineContent, value = trailing, onClick = onClick, showChevron = false, enabled = !loading)
}
