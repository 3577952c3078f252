package recorder

import app.audio.AudioError

/**
 * Sibling of Recording under RecordingState2; both carry permissions and the recovery and sign-out
 * flags.
 */
internal data class Idle(
    val lastError: AudioError?,
    val permissions: PermissionState,
    val recoveryInProgress: Boolean,
    val signOutInFlight: Boolean,
    val recordDeviceSounds: Boolean,
    val headsetMode: Boolean,
    val headsetModeAvailable: Boolean,
) : RecordingState2
