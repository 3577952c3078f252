/*
 * Builds the Compose UI for the recording home screen. HomeScreen reads HomeViewModel state, sets
 * up the permission, screen-capture consent and app-settings launchers, bundles every callback
 * into HomeActions, and passes both to HomeScreenContent. HomeScreenContent picks a layout for
 * each HomeUiState: IdleScreen, the full RecordingScreen or a CompactRecordingBar while recording,
 * and RecordingPlaceholder while preparing, processing or waiting on a start request.
 * RecordingScreen is built from shared pieces: RunningElapsedTime, RecordingWaveform and
 * RecordingControls, which in turn use ElapsedTimeText, RecordButton and RoundControlButton. User
 * input goes back through HomeActions or onCompactClick. The only local state is the cancel dialog
 * flag, the start-request flag and the running clock.
 */
package recorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.audio.AudioError
import components.BlockingOverlay
import dialogs.ConfirmDialog
import components.ProgressOverlay
import kotlin.math.abs
import kotlin.math.sin
import ru.valvitro.recorder.R
import theme.LocalWaveformColors

val DEFAULT_PROGRESS_STEPS = listOf(0.35f, 0.55f, 0.6f)

/**
 * Splits a millisecond count into clock text plus a smaller hundredths suffix. For example,
 * 3,725,430 ms gives 3725 whole seconds: 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". The
 * leftover 430 ms becomes ":43". Both texts use a monospace font so the width stays steady as
 * digits change.
 */
@Composable
fun ElapsedTimeText(elapsedMillis: Long, paused: Boolean, compact: Boolean) {
    val totalSeconds = elapsedMillis / 1000L
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    // The hours field appears only from one hour up. For example, 65,070 ms reads "01:05", while
    // 3,600,000 ms switches to "1:00:00".
    val main = if (hours > 0L) {
        String.format("%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
    // Keeps only the milliseconds below one second and divides by 10, which truncates. So 999 ms
    // shows "99" and 5 ms shows "00".
    val hundredths = String.format("%02d", elapsedMillis % 1000L / 10L)
    // While paused, the main digits take the muted variant colour so they match the hundredths.
    // While running they use the full onSurface colour.
    val mainColor = if (paused) {
        MaterialTheme.colorScheme.onSurfaceVariant
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    val fractionColor = MaterialTheme.colorScheme.onSurfaceVariant
    // The 18dp top gap applies only to the large layout. Compact mode sits flush inside a row.
    Row(
        modifier = Modifier
            .padding(top = if (!compact) 18.dp else 0.dp)
            .testTag("recording-elapsed"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = main,
            color = mainColor,
            fontSize = if (compact) 30.sp else 64.sp,
            fontFamily = FontFamily.Monospace,
        )
        Text(
            text = ":$hundredths",
            modifier = Modifier.padding(start = if (compact) 2.dp else 4.dp),
            color = fractionColor,
            fontSize = if (compact) 13.sp else 22.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * Shows one error message in a filled errorContainer card for a hardware or permission problem
 * reported by the recorder.
 */
@Composable
fun HardwareErrorRow(error: AudioError) {
    // Each known error value maps to its own string. Any other implementer of AudioError falls
    // back to the generic I/O message, so every error shows some text.
    val messageRes = when (error) {
        AudioError.MicBusy -> R.string.error_mic_busy
        AudioError.Unsupported -> R.string.error_recorder_unsupported
        is app.audio.IoError -> R.string.error_recorder_io
        AudioError.PermissionDenied -> R.string.recording_error_permission
        else -> R.string.error_recorder_io // AudioError is not sealed (the Java IoError implements it)
    }
    Surface(
        modifier = Modifier.fillMaxWidth().testTag("hardware-error-row"),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.errorContainer,
    ) {
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * A labelled switch row. It holds no state of its own: the checked value comes from the caller,
 * and each flip is only reported through onToggle.
 */
@Composable
fun HeadsetModeRow(checked: Boolean, enabled: Boolean, onToggle: (Boolean) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().testTag("headset-mode-row"),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.home_headset_mode),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Switch(checked = checked, onCheckedChange = onToggle, enabled = enabled)
        }
    }
}

/**
 * Chooses the screen body for the current HomeUiState and draws the sign-out overlay on top. The
 * defaults (no-op actions, a fresh SnackbarHostState) let it be rendered on its own, such as in
 * previews or UI tests.
 */
@Composable
fun HomeScreenContent(
    state: HomeUiState,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    actions: HomeActions = HomeActions({}, {}, {}, {}, {}, {}, {}, {}, {}, ComposerActions()),
    showStartingPlaceholder: Boolean = false,
    compact: Boolean = false,
    onCompactClick: () -> Unit = {},
) {
    val isIdle = state is Idle
    // Only Idle and Recording carry a signingOut flag. Every other state counts as not signing
    // out.
    val signingOut = when (state) {
        is Idle -> state.signingOut
        is Recording -> state.signingOut
        else -> false
    }
    Box(modifier = Modifier.fillMaxSize().testTag("home-screen")) {
        when (state) {
            is Idle, HomeUiState.Initializing -> {
                // A pending or in-progress start wins over the idle screen. This shows
                // recording-shaped chrome with disabled controls until the state actually becomes
                // Recording, so the screen does not flash back to idle.
                if (showStartingPlaceholder) {
                    if (compact) {
                        CompactRecordingBar(
                            startedAtMillis = null,
                            paused = false,
                            status = stringResource(R.string.library_status_recording),
                            controlsEnabled = false,
                            onClick = onCompactClick,
                            onPause = {},
                            onResume = {},
                            onStop = {},
                        )
                    } else {
                        RecordingPlaceholder()
                    }
                } else {
                    IdleScreen(
                        state = (if (isIdle) state as Idle else null) ?: Idle(),
                        actions = actions,
                        snackbarHostState = snackbarHostState,
                    )
                }
            }
            is Recording -> {
                if (compact) {
                    // The status text checks cancelling before paused. So a recording that is both
                    // paused and being cancelled reads as cancelling.
                    val statusRes = when {
                        state.cancelling -> R.string.cancelling_recording
                        state.paused -> R.string.recording_pause
                        else -> R.string.library_status_recording
                    }
                    CompactRecordingBar(
                        startedAtMillis = state.startedAtMillis,
                        paused = state.paused,
                        status = stringResource(statusRes),
                        controlsEnabled = !state.cancelling && !state.signingOut,
                        onClick = onCompactClick,
                        onPause = actions.onPause,
                        onResume = actions.onResume,
                        onStop = actions.onStop,
                    )
                } else {
                    RecordingScreen(state, actions)
                }
            }
            // Neither state has an elapsed time or working controls. The compact bar gets a null
            // start time and disabled controls, and only its status text tells Processing apart
            // from Preparing.
            HomeUiState.Preparing, HomeUiState.Processing -> {
                if (compact) {
                    CompactRecordingBar(
                        startedAtMillis = null,
                        paused = false,
                        status = stringResource(
                            if (state == HomeUiState.Processing) {
                                R.string.library_status_processing
                            } else {
                                R.string.library_status_recording
                            }
                        ),
                        controlsEnabled = false,
                        onClick = onCompactClick,
                        onPause = {},
                        onResume = {},
                        onStop = {},
                    )
                } else {
                    RecordingPlaceholder()
                }
            }
        }
        // This is drawn after the when block inside the same Box, so it stacks above whichever
        // body is showing and covers it while signing out.
        if (signingOut) {
            BlockingOverlay(stringResource(R.string.signing_out), Modifier.testTag("sign-out-overlay"))
        }
    }
}

/**
 * The stateful entry point. It collects the view model's UI state, turns platform results
 * (permission grants, screen-capture consent, resume events) into view model calls, and handles an
 * external start request once. Everything is then passed to the stateless HomeScreenContent.
 */
@Composable
internal fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    onOpenRecordings: () -> Unit = {},
    startRecordingRequested: Boolean = false,
    onStartRequestConsumed: () -> Unit = {},
    isStarting: Boolean = false,
    compact: Boolean = false,
    onCompactClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val uiState by viewModel.uiStateFlow.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // From API 33 on, notifications need a runtime grant, so both permissions are requested
    // together there. Older versions request only the microphone. The array is remembered, so the
    // same instance is launched each time.
    val permissions = remember {
        if (android.os.Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        else arrayOf(Manifest.permission.RECORD_AUDIO)
    }
    val consentDeniedMessage = stringResource(R.string.loopback_consent_denied_toast)
    // Consent dialog for capturing device sounds
    val projectionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        // Capture goes ahead only when the user accepts and a result Intent is returned, because
        // that Intent is what onLoopbackConsentGranted receives. A cancel, or an OK without data,
        // only shows the denial toast.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.onLoopbackConsentGranted(data)
        } else {
            Toast.makeText(context, consentDeniedMessage, Toast.LENGTH_SHORT).show()
        }
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        viewModel.onPermissionsResult(grants)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Rechecks permissions on every ON_RESUME. This catches grants the user made in system
    // settings via onOpenSettings. The observer is removed on dispose, or when the lifecycle owner
    // changes, so it is never registered twice.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refreshPermissions(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Collects one-shot message ids for as long as this composable is shown. showSnackbar suspends
    // until the snackbar closes, so messages appear one after another.
    LaunchedEffect(Unit) {
        viewModel.messages.collect { messageRes ->
            snackbarHostState.showSnackbar(context.getString(messageRes))
        }
    }
    // Permission and toggle values are read only from Idle. In every other state they count as
    // false, so a record tap outside Idle would take the permission branch.
    val idle = uiState as? Idle
    val micGranted = idle?.permissions?.micGranted == true
    val recordDeviceSounds = idle != null && idle.recordDeviceSounds
    val headsetMode = idle != null && idle.headsetMode
    // The order of checks matters. A missing microphone grant is handled first with a permission
    // request. Then the device-sounds mode needs screen-capture consent, and recording starts
    // later from that launcher's result. Only the plain case records directly, passing the headset
    // choice.
    val onRecordClick: () -> Unit = {
        when {
            !micGranted -> permissionLauncher.launch(permissions)
            recordDeviceSounds -> {
                val projectionManager = context.getSystemService(MediaProjectionManager::class.java)
                // If the projection service is unavailable, getSystemService returns null and the
                // tap does nothing.
                projectionManager?.let { projectionLauncher.launch(it.createScreenCaptureIntent()) }
            }
            else -> viewModel.onRecordClicked(headsetMode)
        }
    }
    val isIdle = uiState is Idle
    val isActive = uiState is Recording ||
        uiState == HomeUiState.Preparing ||
        uiState == HomeUiState.Processing
    // rememberSaveable keeps the handled flag through recreation, so a request that is still set
    // is not replayed after rotation.
    var startHandled by rememberSaveable { mutableStateOf(false) }
    // An external start request is handled once, then reported back as consumed
    LaunchedEffect(startRecordingRequested, isIdle, isActive, micGranted) {
        // When the caller clears its request, the flag resets so the next request is handled
        // again.
        if (!startRecordingRequested) {
            startHandled = false
        } else if (!startHandled) {
            // If a session is already preparing, recording or processing, the request is treated
            // as done without starting a second one.
            if (isActive) {
                startHandled = true
                onStartRequestConsumed()
            } else if (isIdle && micGranted) {
                startHandled = true
                onRecordClick()
                onStartRequestConsumed()
            }
        }
    }
    val state = uiState
    // The composer callbacks go straight to the view model. They are passed by position, so the
    // order must match ComposerActions' parameter order.
    val composerActions = ComposerActions(
        viewModel::onComposerTextChanged,
        viewModel::onComposerModeChanged,
        viewModel::onComposerSend,
        viewModel::onQuestionCaptureStart,
        viewModel::onQuestionCaptureEnd,
    )
    // Opens this app's system details page, where permissions can be granted by hand. NEW_TASK is
    // added so the start also works from a context that is not an Activity.
    val onOpenSettings: () -> Unit = {
        context.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
    // HomeActions is built by position. Each callback's slot must line up with the order of the
    // constructor's parameters.
    val actions = HomeActions(
        onRecordClick,
        viewModel::onStopClicked,
        viewModel::onPauseClicked,
        viewModel::onResumeClicked,
        viewModel::onCancelConfirmed,
        viewModel::onRecordDeviceSoundsToggled,
        viewModel::onHeadsetModeToggled,
        onOpenSettings,
        onOpenRecordings,
        composerActions,
        { permissionLauncher.launch(permissions) },
    )
    // The placeholder also shows while the caller reports that a start is in progress, not only
    // while a request is pending.
    HomeScreenContent(
        state = state,
        snackbarHostState = snackbarHostState,
        actions = actions,
        showStartingPlaceholder = startRecordingRequested || isStarting,
        compact = compact,
        onCompactClick = onCompactClick,
    )
}

/**
 * The idle layout, from top to bottom: an optional hardware error, permission help when any grant
 * is missing, the centred record button, then the two mode toggles.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IdleScreen(state: Idle, actions: HomeActions, snackbarHostState: SnackbarHostState) {
    val micGranted = state.permissions.micGranted
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(title = { Text(stringResource(R.string.app_name)) })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            state.error?.let { HardwareErrorRow(it) }
            // The denial row's first button requests the missing permissions; it never records.
            if (!micGranted || !state.permissions.notificationsGranted) {
                PermissionDenialRow(
                    permissions = state.permissions,
                    onOpenSettings = actions.onOpenSettings,
                    onRequestPermissions = actions.onRequestPermissions,
                )
            }
            // Equal weights above and below push the record button to the vertical middle of the
            // space the other rows leave free.
            Spacer(Modifier.weight(1f))
            RecordButton(
                state = RecordButtonState.IDLE,
                enabled = micGranted,
                busy = false,
                onClick = actions.onRecordClick,
            )
            Spacer(Modifier.weight(1f))
            RecordDeviceSoundsRow(
                checked = state.recordDeviceSounds,
                enabled = true,
                onToggle = actions.onRecordDeviceSoundsToggled,
            )
            HeadsetModeRow(
                checked = state.headsetMode,
                enabled = true,
                onToggle = actions.onHeadsetModeToggled,
            )
        }
    }
}

/**
 * Explains each missing grant and offers two fixes. The first button asks for the permissions
 * again; the second opens system settings. Both buttons show whenever the row is shown.
 */
@Composable
fun PermissionDenialRow(
    permissions: PermissionState,
    onOpenSettings: () -> Unit,
    onRequestPermissions: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().testTag("permission-denial-row"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The microphone notice uses the error colour because recording cannot start without that
        // grant. The notifications notice is muted and smaller.
        if (!permissions.micGranted) {
            Text(
                text = stringResource(R.string.home_permission_mic_rationale),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (!permissions.notificationsGranted) {
            Text(
                text = stringResource(R.string.home_permission_notif_rationale),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Button(
            onClick = onRequestPermissions,
            modifier = Modifier.fillMaxWidth().testTag("permission-tap-to-fix"),
        ) {
            Text(stringResource(R.string.home_permission_tap_to_fix))
        }
        Button(
            onClick = onOpenSettings,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.home_permission_open_settings))
        }
    }
}

/**
 * A round button with a red ring. Its centre glyph is a circle when idle and a rounded square
 * while recording. The same composable serves as the record button on the idle screen and the stop
 * button in RecordingControls.
 */
@Composable
fun RecordButton(
    state: RecordButtonState,
    enabled: Boolean,
    busy: Boolean,
    onClick: () -> Unit,
    size: Dp = 88.dp,
) {
    val recording = state == RecordButtonState.RECORDING
    // The ring animates to 5dp while recording and back to 3dp otherwise.
    val ringWidth by animateDpAsState(if (recording) 5.dp else 3.dp, label = "record-btn-ring")
    // busy only dims the button to 0.45 alpha. Clicks still follow enabled alone, and a disabled
    // button dims to 0.4.
    val alpha = if (busy) {
        0.45f
    } else if (!enabled) {
        0.4f
    } else {
        1f
    }
    // The accessibility label and the test tag switch with the state, so tests and screen readers
    // see record or stop to match the glyph.
    val label = stringResource(if (recording) R.string.home_stop else R.string.home_record)
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .graphicsLayer { this.alpha = alpha }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = { onClick() },
            )
            .background(MaterialTheme.colorScheme.surface, CircleShape)
            .border(ringWidth, MaterialTheme.colorScheme.error, CircleShape)
            .semantics { contentDescription = label }
            .testTag(if (recording) "stop-button" else "record-button"),
        contentAlignment = Alignment.Center,
    ) {
        // The glyph is 30% of the button: 26.4dp at the default 88dp, or 14.4dp at the compact
        // 48dp.
        val glyphSize = size * 0.3f
        Crossfade(targetState = recording, label = "record-btn-glyph") { isRecording ->
            Box(
                Modifier
                    .size(glyphSize)
                    .background(
                        MaterialTheme.colorScheme.error,
                        if (isRecording) RoundedCornerShape(4.dp) else CircleShape,
                    )
            )
        }
    }
}

/**
 * Same switch-row pattern as HeadsetModeRow. The caller owns the checked value.
 */
@Composable
fun RecordDeviceSoundsRow(checked: Boolean, enabled: Boolean, onToggle: (Boolean) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().testTag("record-device-sounds-row"),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.home_record_device_sounds),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Switch(checked = checked, onCheckedChange = onToggle, enabled = enabled)
        }
    }
}

/**
 * The pause/resume toggle sits beside a stop button. Compact mode drops the full-width padding and
 * shrinks the sizes and gap to fit inside a row.
 */
@Composable
fun RecordingControls(
    paused: Boolean,
    enabled: Boolean,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStop: () -> Unit,
    compact: Boolean,
) {
    val modifier = if (compact) {
        Modifier
    } else {
        Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 28.dp)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One button swaps its label, icon, handler and test tag on the paused flag. active =
        // paused highlights it while the recording is on hold.
        RoundControlButton(
            label = stringResource(if (paused) R.string.recording_resume else R.string.recording_pause),
            icon = if (paused) Icons.Filled.PlayArrow else Icons.Filled.Pause,
            active = paused,
            enabled = enabled,
            onClick = if (paused) onResume else onPause,
            testTag = if (paused) "resume-button" else "pause-button",
            size = if (compact) 40.dp else 60.dp,
        )
        Spacer(Modifier.width(if (compact) 10.dp else 28.dp))
        RecordButton(
            state = RecordButtonState.RECORDING,
            enabled = enabled,
            busy = false,
            onClick = onStop,
            size = if (compact) 48.dp else 88.dp,
        )
    }
}

/**
 * The live recording layout. A top bar with cancel, then a status row (time or cancelling spinner,
 * waveform, controls), then the composer messages and input. Recovery and cancel-confirmation
 * layers sit above it.
 */
@Composable
fun RecordingScreen(state: Recording, actions: HomeActions) {
    // Cancel only opens a confirmation. The view model is told only when the user confirms in the
    // dialog.
    var showCancelDialog by remember { mutableStateOf(false) }
    val cancelling = state.cancelling
    val paused = state.paused
    val controlsEnabled = !cancelling && !state.signingOut
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            RecordingTopBar(cancelEnabled = controlsEnabled, onCancel = { showCancelDialog = true })
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 2.dp, end = 12.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While cancelling, a spinner replaces the clock but keeps the "recording-elapsed"
                // test tag, so tests find the same element in both modes.
                if (cancelling) {
                    Row(
                        modifier = Modifier.testTag("recording-elapsed"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = MaterialTheme.colorScheme.error,
                            strokeWidth = 3.dp,
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = stringResource(R.string.cancelling_recording),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                } else {
                    RunningElapsedTime(state.startedAtMillis, state.paused, compact = true)
                }
                Spacer(Modifier.width(12.dp))
                RecordingWaveform(
                    levels = if (!paused && !cancelling) state.levels else emptyList(),
                    modifier = Modifier.weight(1f).height(46.dp),
                )
                Spacer(Modifier.width(12.dp))
                RecordingControls(
                    paused = state.paused,
                    enabled = controlsEnabled,
                    onPause = actions.onPause,
                    onResume = actions.onResume,
                    onStop = actions.onStop,
                    compact = true,
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // The weight makes the message list take all the height left between the status row
            // and the input.
            ComposerMessages(state.composer, Modifier.weight(1f).fillMaxWidth())
            ComposerInput(
                state.composer,
                controlsEnabled && !paused,
                actions.composer,
                Modifier.padding(bottom = 10.dp),
            )
        }
        // This is drawn after the Column, so the recovery overlay covers the whole screen.
        if (state.recovering) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ProgressOverlay(stringResource(R.string.recovering), Modifier.testTag("recovery-overlay"))
            }
        }
        if (showCancelDialog) {
            ConfirmDialog(
                title = stringResource(R.string.cancel_dialog_title),
                message = stringResource(R.string.cancel_dialog_body),
                confirmLabel = stringResource(R.string.cancel_dialog_confirm),
                dismissLabel = stringResource(R.string.cancel_dialog_dismiss),
                onConfirm = {
                    showCancelDialog = false
                    actions.onCancelConfirmed()
                },
                onDismiss = { showCancelDialog = false },
            )
        }
    }
}

/**
 * A 64dp bar with a close button on the left and a centred title. The 40dp spacer on the right
 * offsets the button so the title stays near the middle.
 */
@Composable
fun RecordingTopBar(cancelEnabled: Boolean, onCancel: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onCancel,
            modifier = Modifier.testTag("recording-cancel"),
            enabled = cancelEnabled,
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.bottom_nav_record),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 26.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.012).em,
                lineHeight = 26.sp,
            )
        }
        Spacer(Modifier.width(40.dp))
    }
}

/**
 * Draws 32 rounded bars whose heights follow the recent input level, with a continuous shimmer on
 * top.
 */
@Composable
fun RecordingWaveform(levels: List<Float>, modifier: Modifier) {
    val barColor = LocalWaveformColors.current.barColor
    val highlightColor = LocalWaveformColors.current.highlightColor
    // The level is the mean of the three newest samples, clamped to 0..1. For example, [0.2, 0.4,
    // 0.9] gives 0.5, and an empty list gives 0.
    val level = if (levels.isEmpty()) {
        0f
    } else {
        levels.takeLast(3).average().toFloat().coerceIn(0f, 1f)
    }
    // A 120ms tween smooths jumps between successive levels.
    val animatedLevel = animateFloatAsState(level, tween(120, easing = FastOutLinearInEasing))
    // Fixed bar shapes from a seeded linear congruential generator, tallest in the middle
    val bars = remember {
        val result = ArrayList<WaveformBar>(32)
        var seed = 11
        for (index in 0 until 32) {
            // The envelope runs from 0.45 at the edges to 0.95 at index 16.
            val envelope = (1f - abs((index - 16f) / 16f)) * 0.5f + 0.45f
            // The first draw from seed 11 is 151,608.
            val next = (seed * 9301 + 49297) % 233280
            // The bar's height fraction is 0.7..1.3 times the envelope, capped at 1. For index 0
            // this is (151608/233280 × 0.6 + 0.7) × 0.45 ≈ 0.49.
            val height = (next / 233280f * 0.6f + 0.7f) * envelope
            seed = (next * 9301 + 49297) % 233280
            // The second draw sets each bar's shimmer period, between 1000 and 2400 ms.
            result.add(WaveformBar(if (height > 1f) 1f else height, seed / 233280f * 1400f + 1000f))
        }
        result
    }
    val shimmer = rememberInfiniteTransition(label = "waveform-shimmer")
    // The phase sweeps 0 to 2π over one second, then reverses, forever.
    val phase = shimmer.animateFloat(
        initialValue = 0f,
        targetValue = 6.2831855f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        label = "waveform-shimmer-phase",
    )
    Canvas(modifier = modifier.testTag("recording-waveform")) {
        // Each bar gets an equal slot, with the bar filling 60% of it and centred. For example, a
        // 320px width gives 10px slots, 6px bars and 2px side gaps.
        val slotWidth = size.width / bars.size
        val barWidth = slotWidth * 0.6f
        val currentLevel = animatedLevel.value
        bars.forEachIndexed { index, bar ->
            val pulse = 0.5f + 0.5f * sin(phase.value * 1000f / bar.periodMillis + index)
            // Bars never drop below 10% of the height. At level 0 they all sit at 0.1. At full
            // level, with a 0.95 bar at full pulse, the result is 0.1 + 0.9 × 0.95 = 0.955.
            val fraction = (0.1f + 0.9f * currentLevel * bar.heightFraction * pulse).coerceIn(0.1f, 1f)
            val barHeight = size.height * fraction
            drawRoundRect(
                color = lerp(barColor, highlightColor, pulse),
                topLeft = Offset(slotWidth * index + (slotWidth - barWidth) / 2f, (size.height - barHeight) / 2f),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barWidth / 2f),
            )
        }
    }
}

/**
 * A circular icon button. When active it fills with primaryContainer and has no border. Otherwise
 * it is surface-coloured with a 1.5dp outline. Disabled buttons are drawn at 0.4 alpha and ignore
 * clicks.
 */
@Composable
fun RoundControlButton(
    label: String,
    icon: ImageVector,
    active: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    testTag: String,
    size: Dp,
) {
    val containerColor = if (active) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }
    val iconColor = if (active) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .graphicsLayer { alpha = if (enabled) 1f else 0.4f }
            .clickable(enabled = enabled, onClick = { onClick() })
            .background(containerColor, CircleShape)
            .then(
                if (active) {
                    Modifier
                } else {
                    Modifier.border(1.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                }
            )
            .testTag(testTag),
        contentAlignment = Alignment.Center,
    ) {
        // label becomes the icon's content description. The icon is 47% of the button: 28.2dp at
        // 60dp.
        Icon(icon, label, Modifier.size(size * 0.47f), tint = iconColor)
    }
}

@Composable
fun RecordingPlaceholder() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            RecordingTopBar(cancelEnabled = false, onCancel = {})
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 2.dp, end = 12.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // paused = true draws the zero time in the muted colour.
                ElapsedTimeText(0L, paused = true, compact = true)
                Spacer(Modifier.width(12.dp))
                RecordingWaveform(emptyList(), Modifier.weight(1f).height(46.dp))
                Spacer(Modifier.width(12.dp))
                RecordingControls(
                    paused = false,
                    enabled = false,
                    onPause = {},
                    onResume = {},
                    onStop = {},
                    compact = true,
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // An empty weighted box holds the space that the message list takes on the real
            // screen.
            Box(Modifier.weight(1f).fillMaxWidth())
            ComposerInput(ComposerState(), false, ComposerActions(), Modifier.padding(bottom = 10.dp))
        }
    }
}

/**
 * A live clock that re-reads system time on every frame while running and renders it through
 * ElapsedTimeText.
 */
@Composable
fun RunningElapsedTime(startedAtMillis: Long, paused: Boolean, compact: Boolean) {
    // The clock reading resets when a new start time arrives, so the display never shows a value
    // left from a previous session.
    val now = remember(startedAtMillis) { mutableLongStateOf(System.currentTimeMillis()) }
    // Changing paused restarts the effect. While paused the loop never runs, which freezes the
    // reading. On resume a new loop starts updating it again.
    LaunchedEffect(startedAtMillis, paused) {
        while (!paused) {
            // withFrameMillis suspends until the next frame, so the clock updates at most once per
            // frame.
            withFrameMillis { now.longValue = System.currentTimeMillis() }
        }
    }
    val elapsed = now.longValue - startedAtMillis
    // If the start time is after the current clock reading, the elapsed time is clamped to zero so
    // the formatter never receives a negative value.
    ElapsedTimeText(if (elapsed < 0L) 0L else elapsed, paused, compact)
}
