// app.ui2.AudioBuffer, missing from the tree: RecorderController's question-capture buffer (16-bit little-endian
// mono PCM at 48 kHz, capped at maxFrames frames).
package app.ui2

import java.io.ByteArrayOutputStream

class AudioBuffer(val maxFrames: Int) {
    val bytes = ByteArrayOutputStream()
    var frameCount: Int = 0
}
