// Written from its caller (recorder/RecordingScreens.kt's RecordingWaveform): the waveform's colours, as a
// composition local; by default the recording red, the bars a lighter shade of it.
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class WaveformColors(val barColor: Color, val highlightColor: Color)

val LocalWaveformColors = staticCompositionLocalOf { WaveformColors(Color(0x66B3261E), Color(0xFFB3261E)) }
