/*
 * Audio playback position, duration, play flag, speed and error; DEFAULT is stopped at zero at
 * normal speed.
 */
package app.document2

data class PlaybackState(
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val isPlaying: Boolean,
    @JvmField val speed: Float,
    @JvmField val error: String?,
) {
    companion object {
        @JvmField val DEFAULT = PlaybackState(0L, 0L, false, 1.0f, null)
    }
}
