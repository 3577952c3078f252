package app.filesync

/**
 * Result of one session.
 */
data class SessionResult(
    val clean: Boolean,
    val progressed: Boolean,
    val cursor: Long,
    val error: String?,
    val oversizedMessage: Boolean,
)
