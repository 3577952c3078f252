package recorder

/**
 * UI state while a recording is in progress.
 */
data class Recording(
    val startedAtMillis: Long,
    val permissions: PermissionState,
    val paused: Boolean,
    val cancelling: Boolean,
    val recovering: Boolean,
    val signingOut: Boolean,
    val levels: List<Float>,
    val serverRecordingId: Long?,
    val composer: LiveFeedState,
) : RecordingState2
