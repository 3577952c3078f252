/*
 * Groups the record, stop, pause, resume, cancel, toggle, settings and permission handlers with
 * the composer callbacks, so they travel as one value.
 */
package recorder

internal data class HomeCallbacks(
    val onRecordClick: () -> Unit,
    val onStopClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onResumeClick: () -> Unit,
    val onCancelConfirmed: () -> Unit,
    val onRecordDeviceSoundsToggled: (Boolean) -> Unit,
    val onHeadsetModeToggled: (Boolean) -> Unit,
    val onOpenSettingsClick: () -> Unit,
    val onTapToFixPermission: () -> Unit,
    val composer: LiveComposerCallbacks,
)
