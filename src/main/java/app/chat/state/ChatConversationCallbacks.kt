package app.chat.state

import app.mapping.ValueMapper
import app.ui.panel.DefaultValueProvider

/**
 * Every callback has a default, so callers override only what they need.
 */
internal data class ChatConversationCallbacks(
    val onInputChanged: (String) -> Unit = ValueMapper(20),
    val onSend: () -> Unit = DefaultValueProvider(3),
    val onRetry: () -> Unit = DefaultValueProvider(3),
)
