/*
 * A failed upload state that carries its failure reason as text.
 */
package recording

import recording.UploadState as Status

data class FailedStatus(
    val reason: String,
) : Status {
    override fun toString(): String = "Failed(reason=$reason)"
}
