/*
 * Wraps an AudioError so it can be reported as a Failure.
 */
package recorder

import app.audio.AudioError

internal data class FromController(
    val cause: AudioError,
) : Failure {
    override fun cause(): AudioError = cause
}
