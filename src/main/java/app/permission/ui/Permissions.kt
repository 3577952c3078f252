/*
 * Shows one microphone card that mirrors the current RECORD_AUDIO grant and changes it in one of
 * two ways. When the permission is missing, the card asks for it through the system permission
 * dialog. When it is granted, the screen shows a snackbar whose action opens the app's system
 * settings page. The screen and the card each keep their own counter, and bumping a counter
 * re-reads the grant. Both counters are bumped on every ON_RESUME, so a change made in settings
 * shows once the user comes back. The system back press is swallowed, so the screen is left only
 * through its own back arrow.
 */
package app.permission.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.launch
import ru.valvitro.recorder.R

const val UNSET_INDEX = 0

private val BackgroundColor = Color.White
private val TextColor = Color(0xFF101011)
private val SecondaryColor = Color(0xFF696A6B)
private val CardColor = Color(0xFFF2F2F3)
/**
 * Same as the screen background, so the icon tile stands out as a light square against the grey
 * card.
 */
private val IconBackgroundColor = BackgroundColor

/**
 * Microphone card that tracks the RECORD_AUDIO grant and requests it when toggled.
 */
@Composable
fun MicPermissionCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    onGrant: () -> Unit,
    onRevoke: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Counter used only as a remember key: each increment forces the grant check below to run
    // again.
    val refreshKey = remember {
        mutableIntStateOf(0)
    }
    // Re-checks the permission whenever the screen resumes.
    DisposableEffect(lifecycleOwner) {
        // ON_RESUME also fires when the user returns from the permission dialog or from system
        // settings, so a grant changed there is picked up without any other signal.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshKey.intValue++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer ends the subscription with the composition; because the effect is
        // keyed on lifecycleOwner, a new owner disposes the old observer and registers a fresh
        // one.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs at first composition and again only when the counter changes, for example going from 0
    // to 1 after a resume; between those, recompositions reuse the cached Boolean.
    val granted = remember(refreshKey.intValue) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
    }
    // The counter is bumped on every result, so a denial also re-reads the grant; onGrant runs
    // only when the user allowed it.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        refreshKey.intValue++
        if (isGranted) {
            onGrant()
        }
    }
    // Created once with no keys, so the same lambda instance is passed on every recomposition and
    // the card's remember(onToggle) is not recomputed just because of it.
    val onRequest = remember {
        { launcher.launch(Manifest.permission.RECORD_AUDIO) }
    }
    // The tag yields the test tags "permissions-card-mic" and "permissions-toggle-mic".
    PermissionCard(
        title = title,
        subtitle = subtitle,
        icon = icon,
        granted = granted,
        onRequest = onRequest,
        onRevoke = onRevoke,
        tag = "mic",
    )
}

/**
 * Reusable permission row with title, subtitle, icon, and a toggle control.
 */
@Composable
fun PermissionCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    granted: Boolean,
    onRequest: () -> Unit,
    onRevoke: () -> Unit,
    tag: String,
) {
    // Picks an action from the current state: when granted is true a tap calls onRevoke, when
    // false it calls onRequest. Keying on granted rebuilds the lambda after a state change.
    val onToggle = remember(granted, onRevoke, onRequest) {
        { if (granted) onRevoke() else onRequest() }
    }
    // The whole row is the touch target, because the switch below is disabled and only shows
    // state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(CardColor)
            .clickable(onClick = onToggle)
            .padding(16.dp)
            .testTag("permissions-card-$tag"),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 44dp rounded tile that centres the 22dp icon.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(IconBackgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = TextColor,
            )
        }
        // weight(1f) lets the text take all remaining width, which pushes the switch to the row's
        // end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = title,
                color = TextColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp,
            )
            Text(
                text = subtitle,
                color = SecondaryColor,
                fontSize = 12.sp,
                lineHeight = 17.sp,
            )
        }
        // With enabled = false, Compose does not deliver onCheckedChange, so toggling goes only
        // through the row's clickable.
        Switch(
            checked = granted,
            onCheckedChange = { onToggle() },
            modifier = Modifier.testTag("permissions-toggle-$tag"),
            enabled = false,
            colors = SwitchDefaults.colors(),
        )
    }
}

/**
 * Permissions route entry point that wires the ViewModel's exit action.
 */
@Composable
fun PermissionsRoute(
    viewModel: PermissionViewModel = hiltViewModel(),
) {
    // The exit action comes from the Hilt-provided ViewModel; the screen itself has no ViewModel
    // dependency.
    PermissionsScreen(
        onExit = viewModel::onExitClicked,
    )
}

/**
 * Permissions screen layout with cards, snackbar handling, and actions.
 */
@Composable
fun PermissionsScreen(
    onExit: () -> Unit,
) {
    // Back navigation is consumed on this screen.
    BackHandler(onBack = {})
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // A separate counter from the card's own; this one drives the subtitle text and is also bumped
    // by the card's onGrant.
    val refreshKey = remember {
        mutableIntStateOf(0)
    }
    // Re-checks the permission whenever the screen resumes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshKey.intValue++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val granted = remember(refreshKey.intValue) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
    }
    // Remembered so that the SnackbarHost and the coroutine below share the same state instance
    // across recompositions.
    val snackbarState = remember {
        SnackbarHostState()
    }
    // Scope bound to this composition; a pending snackbar coroutine is cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the click lambda.
    val revokeMessage = stringResource(
        R.string.permissions_revoke_snackbar,
    )
    val revokeAction = stringResource(
        R.string.permissions_revoke_snackbar_action,
    )
    // A granted permission can only be revoked from the system's app settings.
    val onRevokeRequest: () -> Unit = remember(scope, revokeMessage, revokeAction, context) {
        {
            scope.launch {
                // Suspends until the snackbar is dismissed or its action is tapped; only a tap on
                // the action returns ActionPerformed.
                val result = snackbarState.showSnackbar(
                    message = revokeMessage,
                    actionLabel = revokeAction,
                )
                if (result == SnackbarResult.ActionPerformed) {
                    // This action string with a "package:" URI of this app's package opens this
                    // app's details page in system settings, where the user can revoke the grant.
                    val settingsIntent = Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", context.packageName, null),
                    )
                    // On returning from settings, ON_RESUME bumps both counters, so the card and
                    // the subtitle re-read the grant.
                    context.startActivity(settingsIntent)
                }
            }
        }
    }

    Scaffold(
        modifier = Modifier.testTag("permissions-screen"),
        snackbarHost = { SnackbarHost(hostState = snackbarState) },
        containerColor = BackgroundColor,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The only way off this screen, since back presses are consumed above.
            IconButton(onClick = onExit) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
            // When the permission is granted the subtitle offers revoking; otherwise it offers
            // granting.
            val statusText = if (granted) {
                stringResource(
                    R.string.permissions_revoke_title,
                )
            } else {
                stringResource(
                    R.string.permissions_grant_title,
                )
            }
            MicPermissionCard(
                title = stringResource(R.string.permissions_microphone_title),
                subtitle = statusText,
                icon = Icons.Filled.Mic,
                onGrant = { refreshKey.intValue++ },
                onRevoke = onRevokeRequest,
            )
        }
    }
}
