/*
 * Idle screen state: an optional audio error, permission flags, recovery and sign-out flags, and
 * the two recording toggles.
 */
package recorder

import app.audio.AudioError

/**
 * Idle() has no error and both permissions false.
 */
data class Idle(
    val error: AudioError? = null,
    val permissions: PermissionState = PermissionState(false, false),
    val recovering: Boolean = false,
    val signingOut: Boolean = false,
    val recordDeviceSounds: Boolean = false,
    val headsetMode: Boolean = false,
    val headsetModeAvailable: Boolean = false,
) : RecordingState2
