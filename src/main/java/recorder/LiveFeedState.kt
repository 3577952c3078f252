package recorder

/**
 * State of the live feed shown while recording: the timeline items,
 * the service status and the composer.
 */
data class LiveFeedState(
    val items: List<FeedItem> = emptyList(),
    val status: ServiceState = ServiceState.WAITING,
    val composerMode: ComposerMode = ComposerMode.QUESTION,
    val composerText: String = "",
    val listening: Boolean = false,
    val recognizing: Boolean = false,
)
