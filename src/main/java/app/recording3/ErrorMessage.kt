/*
 * Carries one failure message as a UiEvent, printed as Error(message=...).
 */
package app.recording3

internal data class ErrorMessage(
    val message: String,
) : UiEvent {

    override fun toString(): String = "Error(message=$message)"
}
