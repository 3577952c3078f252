/*
 * Renders the settings screen. SettingsScreen shows SettingsContent only when the state is Loaded
 * and a placeholder skeleton for any other state. SettingsContent works out a plan-card subtitle,
 * fills a lazy list through settingsItems, and keeps remembered flags for two bottom sheets. A
 * language is picked in three steps: a picker row tap records the code and calls
 * actions.pickLanguage, then a LaunchedEffect keyed on the language preference and its update flag
 * waits for the update to settle, then it closes the sheet or shows an error line.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.SkeletonBar
import app.recording2.ListItem
import ru.valvitro.recorder.R

/**
 * The language codes offered by the picker, each paired with the string
 * resource of its label, in display order.
 */
val languages: List<Pair<String, Int>> =
    listOf(
        "ru" to R.string.settings_picker_language_ru,
        "en" to R.string.settings_picker_language_en,
        "kk" to R.string.settings_picker_language_kk,
        "be" to R.string.settings_picker_language_be,
        "de" to R.string.settings_picker_language_de,
        "fr" to R.string.settings_picker_language_fr,
        "es" to R.string.settings_picker_language_es,
        "pt" to R.string.settings_picker_language_pt,
        "it" to R.string.settings_picker_language_it,
        "nl" to R.string.settings_picker_language_nl,
        "sv" to R.string.settings_picker_language_sv,
        "no" to R.string.settings_picker_language_no,
        "da" to R.string.settings_picker_language_da,
        "fi" to R.string.settings_picker_language_fi,
        "pl" to R.string.settings_picker_language_pl,
        "uk" to R.string.settings_picker_language_uk,
        "cs" to R.string.settings_picker_language_cs,
        "sk" to R.string.settings_picker_language_sk,
        "ro" to R.string.settings_picker_language_ro,
        "hu" to R.string.settings_picker_language_hu,
        "el" to R.string.settings_picker_language_el,
        "tr" to R.string.settings_picker_language_tr,
        "ar" to R.string.settings_picker_language_ar,
        "hi" to R.string.settings_picker_language_hi,
        "ja" to R.string.settings_picker_language_ja,
        "zh" to R.string.settings_picker_language_zh,
        "ko" to R.string.settings_picker_language_ko,
        "id" to R.string.settings_picker_language_id,
        "ms" to R.string.settings_picker_language_ms,
        "vi" to R.string.settings_picker_language_vi,
    )

/**
 * Bottom-sheet language picker: one row per entry of [languages], a check
 * mark on [selectedCode], an error line when [error] is set. A tapped code
 * goes to [sink].
 */
@Composable
fun LanguagePicker(
    selectedCode: String?,
    inFlight: Boolean,
    error: Boolean,
    sink: (String) -> Unit
) {
    // The list is capped at 60% of the screen height and scrolls beyond that.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.60f
    // The column scrolls inside the bottom sheet and is capped at maxHeight. For example, an
    // 800dp-tall screen gives a 480dp cap, and rows beyond that scroll.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .heightIn(max = maxHeight)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The error line sits above the rows. SettingsContent clears the flag on an outside
        // dismiss or on a successful pick.
        if (error) {
            val errorText = stringResource(R.string.settings_language_update_failed_snackbar)
            Text(
                text = errorText,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
                modifier =
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                        .testTag("settings-language-picker-error"),
            )
        }
        // Rows follow the order of languages. The check mark needs an exact string match, so a
        // preference value missing from the list checks no row.
        languages.forEach { (code, labelRes) ->
            // One row per code; the current one carries a check mark.
            val label = stringResource(labelRes)
            // Every row gets the same inFlight flag while an update runs. Each row's click passes
            // its own code to sink.
            ListItem(
                text = label,
                overlineContent = null,
                trailing = if (selectedCode == code) "✓" else null,
                modifier = Modifier.testTag("language-pick-$code"),
                onClick = { sink(code) },
                dense = false,
                loading = inFlight,
            )
        }
        // Adds trailing space after the last row, inside the scrollable area.
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Settings list for a [Loaded] state, plus the account-switch and language
 * bottom sheets it can open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    state: Loaded,
    actions: SettingsActions,
) {
    // These remembered values survive recomposition only. When the state stops being Loaded,
    // SettingsScreen swaps this composable for the skeleton, and the open sheets, pending pick and
    // error flag are dropped.
    var showAccountPickerSheet by remember { mutableStateOf(false) }
    var showLanguagePickerSheet by remember { mutableStateOf(false) }
    // Language the user last tapped in the picker, held until the update settles.
    var selectedLanguage by remember { mutableStateOf<String?>(null) }
    // Set only by the effect below after a pick fails to apply. It is cleared by a later success
    // or by dismissing the sheet.
    var languagePickerError by remember { mutableStateOf(false) }
    // Read only as an effect key, so a change of preference restarts the effect.
    val prefLanguage = state.languagePref

    // Once an update is no longer running, close the sheet if the picked
    // language was applied, otherwise show the error line.
    LaunchedEffect(prefLanguage, state.updatingLanguagePref) {
        // The pending pick is copied to a local so the null check and comparisons use one value.
        val picked = selectedLanguage
        // The effect also runs on first composition and on preference changes made elsewhere. With
        // no pending pick it does nothing. While the update flag is still true it waits for the
        // next key change.
        if (picked != null && !state.updatingLanguagePref) {
            // Example: the preference is "ru" and the user taps "de". If the update ends with the
            // preference set to "de", the sheet closes. If it is still "ru", the error line
            // appears and the sheet stays open.
            if (picked == state.languagePref) {
                showLanguagePickerSheet = false
                languagePickerError = false
            } else {
                languagePickerError = true
            }
            // Clearing the pick means a later key change with no new tap does not re-judge an old
            // selection.
            selectedLanguage = null
        }
    }

    // The subtitle is only built when the account name differs from the user's email.
    val accountName = state.account?.name
    val planCardSubtitle =
            when {
        accountName != null && accountName != state.user.email -> {
            // The role comes from the user's own account list, matched by account id. Example:
            // account "Team" with role "admin" gives the formatted string. With no matching entry
            // or no role, the subtitle is just the name. If the name is null or equals the email,
            // the subtitle is null.
            val role = state.user.accounts.find { it.accountId == state.account?.accountId }?.role
            role?.let {
                stringResource(R.string.settings_plan_card_subtitle_with_role, accountName, role)
            } ?: accountName
        }
        else -> null
    }
    val counters = state.counters
    val metrics =
            when {
        counters != null && counters.recordingLimitMs == null -> counters.storageLimitBytes
        else -> null
    }

    // The bottom content padding gives spacing at the end of the list, since the scaffold below
    // passes only top insets.
    LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("settings-loaded"),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The callbacks passed here only flip local flags. The sheets themselves are composed
        // after the list.
        settingsItems(
                state,
                actions,
                planCardSubtitle,
                onOpenAccountPicker = { showAccountPickerSheet = true },
                onOpenLanguagePicker = { showLanguagePickerSheet = true },
        )
    }

    // Both the outside dismiss and the sheet's own onDismiss set the same flag to false.
    if (showAccountPickerSheet) {
        ModalBottomSheet(
                onDismissRequest = { showAccountPickerSheet = false },
                modifier = Modifier.testTag("settings-account-picker")
        ) { AccountSwitchSheet(state, actions, onDismiss = { showAccountPickerSheet = false }) }
    }
    // Outside tap closes the language sheet without a selection and clears its error.
    if (showLanguagePickerSheet) {
        ModalBottomSheet(
                onDismissRequest = {
                    showLanguagePickerSheet = false
                    languagePickerError = false
                                    },
                modifier = Modifier.testTag("settings-language-picker")
        ) {
            // The check mark follows state.languagePref rather than the tapped code, so it moves
            // only once the preference really changes. The sink records the pick before calling
            // the action, so the effect has a value to compare when the update settles.
            LanguagePicker(
                    selectedCode = state.languagePref,
                    inFlight = state.updatingLanguagePref,
                    error = languagePickerError,
                    sink = {
                        selectedLanguage = it
                        actions.pickLanguage(it)
                    }
            )
        }
    }
}

/**
 * Settings screen scaffold: top bar, snackbar host and the content for the
 * current [state].
 */
@Composable
fun SettingsScreen(
    state: SettingsState,
    snackbarHostState: SnackbarHostState,
    actions: SettingsActions,
    modifier: Modifier = Modifier,
) {
    // Content insets are limited to the top side, so innerPadding covers the top bar and top
    // system inset but not the bottom system bars.
    Scaffold(
            modifier = modifier.testTag("settings-screen"),
            topBar = { SettingsTopBar(actions) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Top),
    ) { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            // Every state other than Loaded falls through to the skeleton.
            if (state is Loaded) {
                SettingsContent(state, actions)
            } else {
                LoadingSkeleton()
            }
        }
    }
}

/** Placeholder layout shown while the settings are loading. */
@Composable
fun LoadingSkeleton() {
    // The skeleton stacks placeholder blocks: two header bars, a 120dp-tall block, a short label
    // bar, then two rows.
    Column(
            modifier = Modifier.fillMaxSize().padding(top = 4.dp).testTag("settings-loading"),
    ) {
        // Header placeholder lines.
        Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        top = 8.dp,
                                        bottom = 8.dp
                                )
        ) {
            // The two header bars have fixed sizes, 160 by 16dp and 200 by 13dp, so their widths
            // do not depend on the screen.
            SkeletonBar(Modifier.size(160.dp, 16.dp))
            SkeletonBar(Modifier.size(200.dp, 13.dp))
        }
        Spacer(Modifier.height(12.dp))
        Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .padding(bottom = 24.dp)
        ) {
            // A single full-width block 120dp tall, with 24dp below it before the label bar.
            SkeletonBar(Modifier.fillMaxWidth().height(120.dp))
        }
        // Padding is applied before size, so the 96 by 11dp bar keeps its size and the padding
        // adds space around it.
        SkeletonBar(Modifier.padding(horizontal = 20.dp, vertical = 8.dp).size(96.dp, 11.dp))
        // Each of the two rows pairs a full-width 15dp bar with a 12dp bar at 60% of the row
        // width, 6dp apart.
        repeat(2) {
            Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)
            ) {
                SkeletonBar(Modifier.fillMaxWidth().height(15.dp))
                Spacer(Modifier.height(6.dp))
                SkeletonBar(Modifier.fillMaxWidth(0.6f).height(12.dp))
            }
        }
    }
}
