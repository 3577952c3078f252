package app.chat

/** The chat tab's callbacks under the name RecordingDetailScreen builds them by. */
typealias ChatCallbacks = app.chat.state.ChatConversationCallbacks
