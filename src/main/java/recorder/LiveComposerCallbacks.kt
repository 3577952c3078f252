/*
 * Bundles the composer's event handlers; text and mode changes default to ModelMapper handlers,
 * and the others default to no-ops.
 */
package recorder


data class LiveComposerCallbacks(
    val onTextChange: (String) -> Unit = ModelMapper(0),
    val onModeChange: (ComposerMode) -> Unit = ModelMapper(1),
    val onSend: () -> Unit = {},
    val onVoicePressed: () -> Unit = {},
    val onVoiceReleased: () -> Unit = {}
)
