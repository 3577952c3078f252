// app.audio.AudioError, missing from the tree: a recorder hardware error (IoError, and the objects the callers name).
package app.audio

/**
 * A recorder hardware error. Not sealed: the Java IoError implements it.
 */
interface AudioError {
    data object MicBusy : AudioError

    data object Unsupported : AudioError

    data object PermissionDenied : AudioError
}
