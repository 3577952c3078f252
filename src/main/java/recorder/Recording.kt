package recorder

/**
 * UI state while a recording is in progress.
 */
internal data class Recording(
    val startedAtMs: Long,
    val permissions: PermissionState,
    val paused: Boolean,
    val cancelling: Boolean,
    val recoveryInProgress: Boolean,
    val signOutInFlight: Boolean,
    val waveform: List<Float>,
    val serverRecordingId: Long?,
    val live: LiveFeedState,
) : RecordingState2
