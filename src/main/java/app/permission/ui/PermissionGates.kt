// The root's permission gates (AppNavigationKt's MainContent calls them): the microphone gate and the setup
// prompt. Written from their callers: MicPermissionScreen() reports a grant to the root's AppViewModel (the one
// hiltViewModel() gives in the same owner), whose micPermissionGranted then lets the root pass; SetupPromptScreen
// shows the headline, the microphone card and its two actions (the layout recording3/ScreenContent draws).
package app.permission.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.AppViewModel
import ru.valvitro.recorder.R

@Composable
fun MicPermissionScreen() {
    val vm: AppViewModel = hiltViewModel()
    PermissionPrompt(
        onGrant = vm::onMicPermissionGranted,
        primary = null,
        secondary = null,
        tag = "mic-permission-screen",
    )
}

@Composable
fun SetupPromptScreen(onOpenSettings: () -> Unit, onDismiss: () -> Unit) {
    PermissionPrompt(
        onGrant = {},
        primary = stringResource(R.string.permissions_cta_done) to onOpenSettings,
        secondary = stringResource(R.string.permissions_cta_later) to onDismiss,
        tag = "setup-prompt-screen",
    )
}

@Composable
private fun PermissionPrompt(
    onGrant: () -> Unit,
    primary: Pair<String, () -> Unit>?,
    secondary: Pair<String, () -> Unit>?,
    tag: String,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag(tag),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.permissions_headline), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.permissions_lede), fontSize = 14.sp)
        MicPermissionCard(
            title = stringResource(R.string.permissions_card_mic_title),
            subtitle = stringResource(R.string.permissions_card_mic_subtitle),
            icon = Icons.Filled.Mic,
            onGrant = onGrant,
            onRevoke = {},
        )
        primary?.let { (label, action) ->
            Button(onClick = action, modifier = Modifier.fillMaxWidth().testTag("permissions-cta-primary")) { Text(label) }
        }
        secondary?.let { (label, action) ->
            TextButton(onClick = action, modifier = Modifier.fillMaxWidth().testTag("permissions-cta-secondary")) { Text(label) }
        }
    }
}
