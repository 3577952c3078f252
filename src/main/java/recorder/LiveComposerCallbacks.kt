package recorder

import app.ui.panel.DefaultValueProvider

/**
 * Each callback has a default, so callers pass only the handlers they need.
 */
data class LiveComposerCallbacks(
    val onTextChange: (String) -> Unit = ModelMapper(0),
    val onModeChange: (ComposerMode) -> Unit = ModelMapper(1),
    val onSend: () -> Unit = DefaultValueProvider(3),
    val onVoicePressed: () -> Unit = DefaultValueProvider(3),
    val onVoiceReleased: () -> Unit = DefaultValueProvider(3)
)
