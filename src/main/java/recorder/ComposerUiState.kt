/*
 * Holds the composer's input: question or note mode, the typed text, and the voice listening and
 * recognizing flags.
 */
package recorder

data class ComposerUiState(
    val mode: ComposerMode = ComposerMode.QUESTION,
    val text: String = "",
    val listening: Boolean = false,
    val recognizing: Boolean = false
) {
    override fun toString(): String {
        return "ComposerUi(mode=" + this.mode + ", text=" + this.text + ", listening=" + this.listening + ", recognizing=" + this.recognizing + ")"
    }
}
