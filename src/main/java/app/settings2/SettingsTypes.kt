// Written from their callers (SyncViewModel, SettingsComposables, SettingsPlanPicker, Loaded, UserErrorState,
// FlowTransformSuspendLambda's settings case and the Java settings composables): the Settings tab's state and
// action types, which the tree lacks.
package app.settings2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.platform.testTag
import app.chat.ServicePlan

/** What the Settings tab shows: [Loading], [Loaded] or [UserErrorState] (the user could not be loaded). */
interface SettingsState

/** The view model's combined state is the settings state (SyncViewModel.combinedState, the plan picker). */
typealias SyncUiState = SettingsState

/** The plan picker reads the loaded settings state under this name. */
typealias LoadedSyncUiState = Loaded

/** The account's current plan, as the plan picker names it. */
val Loaded.currentPlan: ServicePlan? get() = plan

/** No user yet and no error: the skeleton is shown. */
object Loading : SettingsState

/** The combined state's value before its flows emit. */
object InitialValue {
    @JvmField val Empty: SettingsState = Loading
}

/** One-off events of SyncViewModel: Updated after a fetch recovered from an earlier failure. */
sealed interface SyncEvent {
    object Updated : SyncEvent
}

/** The snackbar messages the Settings screen shows (settingsScreen maps each to its string). */
enum class SettingsSnackbarEvent { LanguageUpdateFailed, NoBrowser, RetrySuccess }

/**
 * The Settings screen's callbacks. settingsScreen builds them under the names of SettingsScreenCallbacks; the
 * composables read them under the shorter names (pickLanguage, changePlan, onSignOut, accountError, plansError,
 * onEncryption, support), which name the same callbacks.
 */
class SettingsActions(
    val onLanguagePicked: (String) -> Unit,
    val onOpenWebPlans: () -> Unit,
    val onSignOutClicked: () -> Unit,
    val onAccountPicked: (Long) -> Unit,
    val onRefreshUser: () -> Unit,
    val onRefreshAccount: () -> Unit,
    val onRefreshPlans: () -> Unit,
    val onBack: () -> Unit,
    val onUnavailableAction: () -> Unit,
    val onRefresh: () -> Unit,
) {
    val pickLanguage: (String) -> Unit get() = onLanguagePicked
    /** The plan card's change-plan button: the route's last callback (opens the plan picker). */
    val changePlan: () -> Unit get() = onRefresh
    val onSignOut: () -> Unit get() = onSignOutClicked
    val accountError: () -> Unit get() = onRefreshAccount
    val plansError: () -> Unit get() = onRefreshPlans
    /** The encryption row: the route's first callback (opens encryption settings). */
    val onEncryption: () -> Unit get() = onUnavailableAction
    /** The support row: opens its web page in the browser. */
    val support: () -> Unit get() = onOpenWebPlans
}

typealias SettingsScreenCallbacks = SettingsActions

/** The plan's id and billing period under the names the settings code reads. */
val ServicePlan.planId: String get() = id
val ServicePlan.billingPeriod: String get() = period

/** The plan picker's top bar: its title and the back button. */
@androidx.compose.runtime.Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun RecorderScreenScaffold(title: String, onBack: () -> Unit) {
    androidx.compose.material3.TopAppBar(
        title = { androidx.compose.material3.Text(title) },
        navigationIcon = {
            androidx.compose.material3.IconButton(onClick = onBack, modifier = androidx.compose.ui.Modifier.testTag("plan-picker-back")) {
                androidx.compose.material3.Icon(
                    androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = androidx.compose.ui.res.stringResource(ru.valvitro.recorder.R.string.settings_back),
                )
            }
        },
    )
}

/** An error line with a retry button (the plan picker when no plans came). */
@androidx.compose.runtime.Composable
fun RecorderTranscriptError(message: String, actionLabel: String, onRetry: () -> Unit) {
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth().testTag("plan-picker-error"),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        androidx.compose.material3.Text(message, color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
        androidx.compose.material3.TextButton(onClick = onRetry, modifier = androidx.compose.ui.Modifier.testTag("plan-picker-retry")) {
            androidx.compose.material3.Text(actionLabel)
        }
    }
}

