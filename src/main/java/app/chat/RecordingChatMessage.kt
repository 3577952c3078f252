/*
 * One chat message, holding an id, a speaker role, its text and a cancelled flag.
 */
package app.chat

data class RecordingChatMessage(
    val id: String,
    val role: SpeakerRole,
    val text: String,
    val isCancelled: Boolean,
)
