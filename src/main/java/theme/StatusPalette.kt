// theme.LocalStatusPalette, missing from the tree: the status pill colours LibraryComposablesKt reads,
// handed on to app/brand's PillColorsDefaults.LocalPillColors (the light or dark PillColors).
package theme

import androidx.compose.runtime.CompositionLocal
import app.brand.PillColors
import app.brand.PillColorsDefaults

@Suppress("UNCHECKED_CAST")
val LocalStatusPalette: CompositionLocal<PillColors>
    get() = PillColorsDefaults.LocalPillColors as CompositionLocal<PillColors>
