// Written from their caller (app/navigation/AppNavigationKt.kt, MainContent): the root's two gates, the microphone
// permission screen shown while RECORD_AUDIO is missing and the setup prompt. Texts in res/values/strings_gates.xml.
package app.permission.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.AppViewModel
import ru.valvitro.recorder.R

/** Asks for the microphone; a grant is reported to [viewModel], which lets the root pass the gate. */
@Composable
fun MicPermissionScreen(viewModel: AppViewModel = hiltViewModel()) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.onMicPermissionGranted()
    }
    GateContent(
        tag = "mic-permission-screen",
        title = stringResource(R.string.gate_mic_title),
        body = stringResource(R.string.gate_mic_body),
        action = stringResource(R.string.gate_mic_allow),
        onAction = { launcher.launch(Manifest.permission.RECORD_AUDIO) },
    )
}

/** The first-run prompt: open the app's system settings, or not now. */
@Composable
fun SetupPromptScreen(onOpenSettings: () -> Unit, onDismiss: () -> Unit) {
    GateContent(
        tag = "setup-prompt",
        title = stringResource(R.string.gate_setup_title),
        body = stringResource(R.string.gate_setup_body),
        action = stringResource(R.string.gate_setup_open_settings),
        onAction = onOpenSettings,
        dismiss = stringResource(R.string.gate_setup_not_now),
        onDismiss = onDismiss,
    )
}

@Composable
private fun GateContent(
    tag: String,
    title: String,
    body: String,
    action: String,
    onAction: () -> Unit,
    dismiss: String? = null,
    onDismiss: () -> Unit = {},
) {
    Scaffold(modifier = Modifier.testTag(tag)) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            Text(body, textAlign = TextAlign.Center)
            Button(onClick = onAction) { Text(action) }
            if (dismiss != null) TextButton(onClick = onDismiss) { Text(dismiss) }
        }
    }
}
