package recorder

import app.audio.AudioError

/**
 * Failure variant whose cause is always an AudioError.
 */
internal data class FromController(
    override val cause: AudioError,
) : Failure
