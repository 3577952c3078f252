package app.chat

/** One speaker in a transcript. */
data class TranscriptSpeaker(
    val id: String,
    val name: String,
)
