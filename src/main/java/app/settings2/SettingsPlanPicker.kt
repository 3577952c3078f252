/*
 * Draws the screen for choosing a service plan and wires the settings screen to its view model.
 * planPickerWithViewModel reads two flows from SyncViewModel, the sync state and the plan list,
 * and hands them to the stateless planPickerContent. planPickerContent puts a summary card for the
 * current plan at the top, then a retry row when the list is empty, then one planCardItem per
 * plan. Pressing connect on any card runs the snackbar callback passed in, so choosing a plan here
 * never changes the plan. settingsScreen turns the view model's snackbar events into text and
 * passes callbacks to SettingsScreen.
 */
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Redeem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ServicePlan
import kotlinx.coroutines.launch
import ru.valvitro.recorder.R

/**
 * Summary row for the active plan. It shows the plan name on the left and its price on the right,
 * and falls back to a dash for both when plan is null.
 */
@Composable
fun planCard(plan: ServicePlan?) {
    // Short alias for the theme color scheme, used for every color in this composable.
    val s = MaterialTheme.colorScheme
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(s.surface)
                .border(1.dp, s.outlineVariant, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag("plan-picker-current"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the name column take all the free width, which pushes the price text to
        // the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.settings_plan_picker_current),
                color = s.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
            Text(
                text = plan?.name ?: "—",
                modifier = Modifier.padding(top = 2.dp),
                color = s.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp,
            )
        }
        // The price string is built in three ways: a dash with no plan, a corporate label when
        // priceRur is negative, or the formatted price. When periodLabel returns a value, it
        // becomes "price / period", for example the formatted 490 followed by " / " and the month
        // label.
        Text(
            text =
                plan?.let {
                    // A negative priceRur marks a plan with no fixed public price, so no number or
                    // period is shown.
                    if (it.priceRur < 0) {
                        stringResource(R.string.settings_plan_price_corporate)
                    } else {
                        // When periodLabel returns null, the formatted price is shown alone with
                        // no slash.
                        stringResource(R.string.settings_plan_price_format, it.priceRur.toString()).let { price ->
                            periodLabel(it.period)?.let { period -> "$price / $period" } ?: price
                        }
                    }
                } ?: "—",
            color = s.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * One limit line: a check icon, then the bold value and the muted label on the same baseline, 4dp
 * apart.
 */
@Composable
fun featureRow(
    value: String,
    label: String,
) {
    val s = MaterialTheme.colorScheme
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The 1dp top padding lines the 18dp icon up with the first 20sp text line, because the
        // row aligns to Top.
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.padding(top = 1.dp).size(18.dp),
            tint = s.primary,
        )
        Row {
            Text(
                text = value,
                color = s.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = label,
                color = s.onSurfaceVariant,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
        }
    }
}

/**
 * Full card for one plan, with its name, price, an action area and three limit rows. The current
 * plan gets a primary-colored border and a "yours" label in place of the connect button.
 */
@Composable
fun planCardItem(
    plan: ServicePlan,
    isCurrent: Boolean,
    onConnect: () -> Unit,
) {
    val s = MaterialTheme.colorScheme
    val limits = plan.limits
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(s.surface)
                .border(1.dp, if (isCurrent) s.primary else s.outlineVariant, RoundedCornerShape(16.dp))
                .padding(16.dp)
                .testTag("plan-card-${plan.planId}"),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = plan.name,
                modifier = Modifier.weight(1f),
                color = s.onSurface,
                fontSize = 26.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 30.sp,
            )
            Column(horizontalAlignment = Alignment.End) {
                // This uses the same negative-price rule as planCard. Here the period goes on its
                // own smaller line under the price.
                Text(
                    text =
                        if (plan.priceRur < 0) {
                            stringResource(R.string.settings_plan_price_corporate)
                        } else {
                            stringResource(R.string.settings_plan_price_format, plan.priceRur.toString())
                        },
                    color = s.primary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 28.sp,
                )
                // periodLabel is always called, but its text is shown only for plans with a
                // non-negative price and a non-null label. Corporate plans therefore show no
                // period.
                periodLabel(plan.period)
                    .takeIf { plan.priceRur >= 0 && it != null }
                    ?.let { Text(text = it, color = s.onSurfaceVariant, fontSize = 12.sp, lineHeight = 16.sp) }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        // The current plan gets a text label and cannot be clicked. Every other plan gets a 44dp
        // pill button that calls onConnect.
        if (isCurrent) {
            Text(
                text = stringResource(R.string.settings_plan_picker_yours),
                modifier = Modifier.fillMaxWidth().testTag("plan-current-${plan.planId}"),
                color = s.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        } else {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(s.primary)
                        .clickable(onClick = onConnect)
                        .testTag("plan-connect-${plan.planId}"),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.settings_plan_picker_connect),
                    color = s.onPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        HorizontalDivider(thickness = 1.dp, color = s.outlineVariant)
        Spacer(modifier = Modifier.height(14.dp))
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // A null recording limit means unlimited. Otherwise the millisecond value is passed
            // through toLong and formatDuration.
            featureRow(
                limits.recordingPerMonthMs?.let { formatDuration(it.toLong()) } ?: stringResource(R.string.settings_plan_unlimited),
                stringResource(R.string.settings_plan_feature_recognition),
            )
            // The bonus line appears only when the bonus is non-null and greater than zero.
            limits.recorderBonusTotalMs?.let { bonusMs ->
                if (bonusMs > 0) {
                    // The start padding is 26dp, the 18dp check icon plus the 8dp spacing in
                    // featureRow, so the bonus lines up under the value text of the row above.
                    Row(
                        modifier = Modifier.padding(start = 26.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Redeem,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = s.onSurfaceVariant,
                        )
                        Text(
                            text = "+ ${formatDuration(bonusMs)} ${stringResource(R.string.settings_plan_feature_bonus)}",
                            color = s.onSurfaceVariant,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                    }
                }
            }
            featureRow(
                limits.aiChatRequestsPerMonth?.let {
                    // The request count is turned into a Long and then a string before it is put
                    // into the request-count format. A null count shows the unlimited label.
                    stringResource(R.string.settings_plan_feature_requests, it.toLong().toString())
                } ?: stringResource(R.string.settings_plan_unlimited),
                stringResource(R.string.settings_plan_feature_ai),
            )
            // Storage uses formatDataSize on the byte total. As with the other rows, null shows
            // the unlimited label.
            featureRow(
                limits.storageTotalBytes?.let { formatDataSize(it.toLong()) } ?: stringResource(R.string.settings_plan_unlimited),
                stringResource(R.string.settings_plan_feature_storage),
            )
        }
    }
}

/**
 * Entry point bound to the view model. It gathers state and builds the callbacks so that
 * planPickerContent can stay free of the view model and be tested on its own.
 */
@Composable
fun planPickerWithViewModel(onBack: () -> Unit) {
    val viewModel: SyncViewModel = hiltViewModel()
    // combinedState supplies the current plan, and uiState supplies the list of plans shown as
    // cards.
    val state by viewModel.combinedState.collectAsState()
    val plans by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The message is looked up during composition because the coroutine that shows the snackbar
    // cannot call stringResource.
    val webOnlyMessage = stringResource(R.string.settings_plan_picker_web_only)
    // Plans can't be switched in the app, so connecting only shows a hint.
    val onUnavailable: () -> Unit =
        remember(scope, webOnlyMessage) {
            { scope.launch { snackbarHostState.showSnackbar(webOnlyMessage) } }
        }
    // Retry calls refreshPlans, so the empty-list error row asks for the plan list again.
    planPickerContent(
        state = state,
        plans = plans,
        snackbarHostState = snackbarHostState,
        onBack = onBack,
        onUnavailable = onUnavailable,
        onRetry = viewModel::refreshPlans,
    )
}

/**
 * Stateless layout for the picker. Every action comes in as a callback.
 */
@Composable
fun planPickerContent(
    state: SyncUiState,
    plans: List<ServicePlan>,
    snackbarHostState: SnackbarHostState,
    onBack: () -> Unit,
    onUnavailable: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // For any state that is not LoadedSyncUiState, loaded is null. The summary card then shows
    // dashes and no card is marked as current.
    val loaded = state as? LoadedSyncUiState
    // Only the top system-bar inset is passed to the content padding. The bottom inset is not
    // applied here.
    Scaffold(
        modifier = modifier.testTag("plan-picker-screen"),
        topBar = {
            RecorderScreenScaffold(
                title = stringResource(R.string.settings_plan_picker_title),
                onBack = onBack,
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
    ) { padding ->
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { planCard(loaded?.currentPlan) }
            // An empty list adds the error-and-retry row. The summary card above it stays visible.
            if (plans.isEmpty()) {
                item {
                    RecorderTranscriptError(
                        message = stringResource(R.string.settings_plan_unavailable),
                        actionLabel = stringResource(R.string.retry_label),
                        onRetry = onRetry,
                    )
                }
            }
            // Items are keyed by planId, so each id must be unique. A repeated key in a LazyColumn
            // throws at runtime.
            items(
                items = plans,
                key = { it.planId },
            ) { plan ->
                planCardItem(
                    plan = plan,
                    isCurrent = plan.planId == loaded?.currentPlan?.planId,
                    onConnect = onUnavailable,
                )
            }
        }
    }
}

/**
 * Settings entry point. It pairs the view model's actions with two callbacks from the caller:
 * onUnavailable and onRetry.
 */
@Composable
fun settingsScreen(
    onBack: () -> Unit,
    onUnavailable: () -> Unit,
    onRetry: () -> Unit,
) {
    val viewModel: SyncViewModel = hiltViewModel()
    val uiState by viewModel.combinedState.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // All three messages are looked up in composition so the collecting coroutine can use them as
    // plain strings.
    val updateFailed = stringResource(R.string.settings_language_update_failed_snackbar)
    val noBrowser = stringResource(R.string.settings_no_browser_snackbar)
    val retrySuccess = stringResource(R.string.settings_retry_success_snackbar)

    // The Unit key starts the collector once while this composable stays in composition.
    // showSnackbar suspends until the snackbar is dismissed, so events are shown one at a time and
    // in order.
    LaunchedEffect(Unit) {
        // This when has no else branch, so every event kind must be listed here.
        viewModel.snackbarEvents.collect { event ->
            snackbarHostState.showSnackbar(
                when (event) {
                    SettingsSnackbarEvent.LanguageUpdateFailed -> updateFailed
                    SettingsSnackbarEvent.NoBrowser -> noBrowser
                    SettingsSnackbarEvent.RetrySuccess -> retrySuccess
                },
            )
        }
    }

    // onOpenWebPlans captures the current context, which openPlansInBrowser needs. onRefresh is
    // given the caller's onRetry, while onRefreshPlans goes to the view model.
    SettingsScreen(
        state = uiState,
        snackbarHostState = snackbarHostState,
        actions =
            SettingsScreenCallbacks(
                onLanguagePicked = viewModel::onLanguagePicked,
                onOpenWebPlans = { viewModel.openPlansInBrowser(context) },
                onSignOutClicked = viewModel::onSignOutClicked,
                onAccountPicked = viewModel::onAccountPicked,
                onRefreshUser = viewModel::refreshUser,
                onRefreshAccount = viewModel::refreshAccount,
                onRefreshPlans = viewModel::refreshPlans,
                onBack = onBack,
                onUnavailableAction = onUnavailable,
                onRefresh = onRetry,
            ),
    )
}
