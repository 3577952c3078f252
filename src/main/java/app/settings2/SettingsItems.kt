// Written from their callers (SettingsComposables.kt's SettingsContent and SettingsScreen) and from the Java
// composables that draw the same rows (SettingsPlanSection, SettingsContent.java, SettingsAccountSection,
// SettingsErrorAndSupport, SettingsVersionBlock, SettingsTopBarContent, which are not in the build yet): the Settings
// list's items, the account-switch sheet and the top bar. The usage and period formatting (formatUsageLine,
// formatBillingPeriod) and the meter rows follow app/ui/support/ViewHelpers' companion (formatDuration,
// meterValueLabel, periodLabel, formatDataSize, ratioOf, UsageMeter, ErrorCard), which is out of the build; when
// it comes in these hand on to it.
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.AccountWithRole
import app.recording2.SettingsRow
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToLong
import ru.valvitro.recorder.R

/** "<used> of <limit>" for durations; a null limit shows the unlimited text. */
@Composable
fun formatUsageLine(usedMs: Long, limitMs: Long?): String {
    // A null limit shows the unlimited text. Otherwise the limit goes through formatDuration, just
    // like the used value, so both sides are rounded to whole minutes in the same way.
    val limitText = if (limitMs == null) stringResource(R.string.settings_meter_unlimited) else formatDuration(limitMs)
    // Both parts go into one format string, so each translation decides the word order. For
    // example, 90 000 ms used of 3 600 000 ms fills it with the minutes text for 2 and the hours
    // text for 1.
    return stringResource(R.string.settings_meter_value, formatDuration(usedMs), limitText)
}

/** A plan's billing period: "1y" a year, "1m" a month, "" or "0" none, anything else as it is. */
@Composable
fun formatBillingPeriod(period: String): String? =
    when (period) {
        "1y" -> stringResource(R.string.settings_period_year)
        "1m" -> stringResource(R.string.settings_period_month)
        "", "0" -> null
        else -> period
    }

/** The plan picker's name for the billing period. */
@Composable
fun periodLabel(period: String): String? = formatBillingPeriod(period)

/** Whole minutes (rounded), shown as minutes, hours, or hours and minutes; negatives count as 0. */
@Composable
fun formatDuration(durationMs: Long): String {
    // Clamping comes before the division, so a negative duration shows as zero minutes. The
    // division is done in Double and then rounded half up: 89 999 ms is 1.49998 minutes and shows
    // as 1, while 90 000 ms is exactly 1.5 and shows as 2.
    val totalMinutes = (max(0L, durationMs) / 60000.0).roundToLong()
    // Hours and the leftover minutes are split from the already rounded total. For example, 3 690
    // 000 ms is 61.5 minutes, which rounds to 62 and becomes 1 hour and 2 minutes.
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60
    // The first branch catches every total under an hour, including zero, which shows as 0
    // minutes. So the hours-only branch is reached only with at least one hour and no leftover
    // minutes.
    return when {
        hours == 0L -> stringResource(R.string.unit_minutes, minutes.toInt())
        minutes == 0L -> stringResource(R.string.unit_hours, hours.toInt())
        else -> stringResource(R.string.unit_hours_minutes, hours.toInt(), minutes.toInt())
    }
}

/** Megabytes below 1 GiB, gigabytes from there, one decimal without a trailing ".0"; negatives count as 0. */
@Composable
fun formatDataSize(bytes: Long): String {
    // The clamp happens before the branch choice, so a negative size takes the megabyte branch and
    // shows 0.
    val clamped = max(0L, bytes)
    // The first locale of the current configuration sets the decimal separator used by
    // formatDecimal.
    val locale = LocalConfiguration.current.locales.get(0)
    // The unit switches at exactly 1 073 741 824 bytes. For example, 1 572 864 bytes divided by 1
    // 048 576 is 1.5 megabytes, and 1 073 741 824 bytes shows as 1 gigabyte.
    return if (clamped < 1073741824L) {
        stringResource(R.string.unit_megabytes, formatDecimal(clamped.toDouble() / 1048576L, locale))
    } else {
        stringResource(R.string.unit_gigabytes, formatDecimal(clamped.toDouble() / 1073741824L, locale))
    }
}

/**
 * Rounds to one decimal and drops a zero decimal. The locale is passed in rather than taken from
 * the JVM default, so the separator matches the composition's configuration.
 */
private fun formatDecimal(value: Double, locale: Locale): String {
    // Scaling by 10 before rounding keeps one decimal. For example, 2.04 becomes 20.4, rounds to
    // 20 and comes back as 2.0, while 2.06 comes back as 2.1.
    val rounded = (value * 10.0).roundToLong() / 10.0
    val whole = rounded.toLong()
    // A whole value prints as a plain integer, so 2.0 shows as "2". Any other value uses %.1f in
    // the given locale, so 2.1 may show as "2,1" where the comma is the decimal mark.
    return if (rounded == whole.toDouble()) whole.toString() else String.format(locale, "%.1f", rounded)
}

/** used / limit clamped to 0..1; no limit or a non-positive one gives 0. */
fun ratioOf(used: Long, limit: Long?): Float {
    // The elvis returns early on a null limit, so an unlimited meter draws an empty bar.
    val total = limit ?: return 0f
    // This guard keeps a zero or negative limit out of the division below.
    if (total <= 0L) return 0f
    // The clamp keeps the bar inside its track. For example, 150 used of 100 gives 1.0, and a
    // negative used value gives 0.
    return (used.toFloat() / total).coerceIn(0f, 1f)
}

/**
 * Puts the title and value text on one line, with a usage bar below them. The fraction is the
 * width share of the filled bar and is expected in 0..1, as ratioOf returns it.
 */
@Composable
private fun UsageCard(title: String, value: String, fraction: Float, tag: String) {
    Column(modifier = Modifier.fillMaxWidth().testTag(tag)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, lineHeight = 20.sp)
            Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 20.sp)
        }
        // The outer box is the track, drawn in primaryContainer. Its 3 dp corners are half of its
        // 6 dp height, so both ends are fully round.
        Box(
            Modifier.padding(top = 6.dp).fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp))
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The filled bar takes fraction of the track's width, and CenterStart anchors it at
            // the start edge. A fraction of 0 leaves only the track showing.
            Box(Modifier.fillMaxWidth(fraction).height(6.dp).clip(RoundedCornerShape(3.dp)).background(MaterialTheme.colorScheme.primary))
        }
    }
}

/**
 * The smaller secondary text used for the plan card's subtitle and the account card's heading.
 */
@Composable
private fun MeterLabel(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 18.sp)
}

/**
 * Text that acts as a button. When disabled, it is drawn at half alpha and its clickable is turned
 * off, so taps are ignored rather than only looking dimmed.
 */
@Composable
private fun ActionButton(label: String, enabled: Boolean, onClick: () -> Unit, tag: String) {
    Text(
        label,
        modifier = Modifier.alpha(if (enabled) 1f else 0.5f).clickable(enabled = enabled, onClick = onClick).testTag(tag),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )
}

/**
 * The message and the retry text are joined with ". " into one tappable text. clickable comes
 * before padding, so the 16 dp padding is part of the tap area.
 */
@Composable
private fun ErrorCard(message: String, onRetry: () -> Unit, tag: String) {
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Text(
            "$message. ${stringResource(R.string.settings_error_retry)}",
            modifier = Modifier.clickable(onClick = onRetry).padding(16.dp).testTag(tag),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The rounded surface container shared by the plan and account items. clip comes before background
 * so the background takes the rounded shape, and children are spaced 12 dp apart.
 */
@Composable
private fun Card(tag: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surface)
            .padding(16.dp).testTag(tag),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

/** The language code's label, or the code itself when it is not one the picker offers. */
@Composable
private fun languageName(code: String): String =
    languages.firstOrNull { it.first == code }?.let { stringResource(it.second) } ?: code

/**
 * The Settings list: the plan card with its usage meters, the error cards, the rows (account switch when the user
 * has more than one account, language, encryption when edge security is on), support, the account with sign out,
 * and the version line.
 */
fun LazyListScope.settingsItems(
    state: Loaded,
    actions: SettingsActions,
    planCardSubtitle: String?,
    onOpenAccountPicker: () -> Unit,
    onOpenLanguagePicker: () -> Unit,
) {
    // Each item has a fixed key, so the lazy list keeps each section's identity when the optional
    // error items appear or disappear between them.
    item(key = "plan") {
        Card("settings-plan") {
            // Copying state.plan into a local lets the null checks below smart-cast it.
            val plan = state.plan
            Text(
                if (plan != null) stringResource(R.string.settings_plan_card_title, plan.name)
                else stringResource(R.string.settings_plan_card_title_unknown),
                modifier = Modifier.testTag("settings-plan-title"),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The subtitle comes from the caller; a null hides the line.
            if (planCardSubtitle != null) MeterLabel(planCardSubtitle)
            if (plan != null) {
                // A negative price marks a corporate plan: a label, no period.
                val price = if (plan.priceRur < 0) {
                    stringResource(R.string.settings_plan_price_corporate)
                } else {
                    // The amount is formatted first. A period formatBillingPeriod maps to null (""
                    // or "0") leaves the amount alone; for example, "1m" appends " / " and the
                    // month text.
                    val amount = stringResource(R.string.settings_plan_price_format, plan.priceRur.toString())
                    formatBillingPeriod(plan.period)?.let { "$amount / $it" } ?: amount
                }
                Text(price, modifier = Modifier.testTag("settings-plan-price"), color = MaterialTheme.colorScheme.primary)
            }
            // The change-plan button is always enabled, with or without a known plan.
            ActionButton(stringResource(R.string.settings_change_plan), true, actions.changePlan, "settings-change-plan")
            val counters = state.counters
            // Null counters hide all the meters, but the counters error card below can still show.
            if (counters != null) {
                UsageCard(
                    stringResource(R.string.settings_meter_recognition),
                    formatUsageLine(counters.recordingDurationMs, counters.recordingLimitMs),
                    ratioOf(counters.recordingDurationMs, counters.recordingLimitMs),
                    "meter-recognition",
                )
                // The bonus meter only when the account has a bonus allowance.
                val bonusLimit = counters.recorderBonusLimitMs
                // A null, zero or negative bonus limit leaves the bonus meter out.
                if (bonusLimit != null && bonusLimit > 0) {
                    UsageCard(
                        stringResource(R.string.settings_meter_bonus),
                        formatUsageLine(counters.recorderBonusMs, bonusLimit),
                        ratioOf(counters.recorderBonusMs, bonusLimit),
                        "meter-bonus",
                    )
                }
                // AI requests are counts, not durations, so both numbers are shown as they are. A
                // null limit shows the unlimited text, and ratioOf then leaves the bar empty.
                UsageCard(
                    stringResource(R.string.settings_meter_ai),
                    stringResource(
                        R.string.settings_meter_value_requests,
                        counters.aiChatRequests.toString(),
                        counters.aiChatRequestsLimit?.toString() ?: stringResource(R.string.settings_meter_unlimited),
                    ),
                    ratioOf(counters.aiChatRequests, counters.aiChatRequestsLimit),
                    "meter-ai",
                )
                // Storage formats both the used bytes and the limit with formatDataSize, so each
                // side may pick its own unit, such as megabytes of gigabytes.
                UsageCard(
                    stringResource(R.string.settings_meter_storage),
                    stringResource(
                        R.string.settings_meter_value,
                        formatDataSize(counters.storageBytes),
                        counters.storageLimitBytes?.let { formatDataSize(it) } ?: stringResource(R.string.settings_meter_unlimited),
                    ),
                    ratioOf(counters.storageBytes, counters.storageLimitBytes),
                    "meter-storage",
                )
            }
            // This error card sits inside the plan card, below the meters, rather than as its own
            // list item.
            if (state.countersError != null) {
                ErrorCard(stringResource(R.string.settings_error_counters), actions.accountError, "settings-counters-error")
            }
        }
    }
    // The account and plans errors are separate list items, added only while their error is
    // non-null.
    if (state.accountError != null) {
        item(key = "account-error") {
            ErrorCard(stringResource(R.string.settings_error_account), actions.accountError, "settings-account-error")
        }
    }
    if (state.plansError != null) {
        item(key = "plans-error") {
            ErrorCard(stringResource(R.string.settings_error_plans), actions.plansError, "settings-plans-error")
        }
    }
    item(key = "rows") {
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surface)) {
            val user = state.user
            // The switch row appears only when there is more than one account to switch to.
            if (user.accounts.size > 1) {
                // The active account is looked up by id. When none matches, the row shows no
                // value.
                val active = user.accounts.firstOrNull { it.accountId == state.activeAccountId }
                SettingsRow(
                    title = stringResource(R.string.settings_account_switch_label),
                    modifier = Modifier.testTag("settings-account-switch-row"),
                    subtitle = stringResource(R.string.settings_account_switch_subtitle),
                    value = active?.accountName,
                    onClick = onOpenAccountPicker,
                    showChevron = true,
                )
            }
            // While a language update runs the row shows "…" and is disabled.
            SettingsRow(
                title = stringResource(R.string.settings_language_label),
                modifier = Modifier.testTag("settings-language-row"),
                subtitle = stringResource(R.string.settings_language_subtitle),
                value = if (state.updatingLanguagePref) "…" else languageName(state.languagePref),
                onClick = onOpenLanguagePicker,
                showChevron = true,
                enabled = !state.updatingLanguagePref,
            )
            // The encryption row is present only while edge security is on.
            if (state.edgeSecurity) {
                SettingsRow(
                    title = stringResource(R.string.settings_encryption_label),
                    modifier = Modifier.testTag("settings-encryption-row"),
                    subtitle = stringResource(R.string.settings_encryption_subtitle),
                    value = null,
                    onClick = actions.onEncryption,
                    showChevron = true,
                )
            }
        }
    }
    // The whole rounded box is the tap target; clickable comes before padding, so the padding is
    // tappable too.
    item(key = "support") {
        Box(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surface)
                .clickable(onClick = actions.support).padding(16.dp).testTag("settings-support-row"),
        ) {
            Text(stringResource(R.string.settings_support_button), color = MaterialTheme.colorScheme.primary)
        }
    }
    item(key = "account") {
        Card("settings-account") {
            MeterLabel(stringResource(R.string.settings_my_account))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the email the space the sign-out button leaves, which keeps the
                // button at the end of the row.
                Text(state.user.email, modifier = Modifier.weight(1f).testTag("settings-account-email"), fontSize = 16.sp)
                // The sign-out button is disabled while a sign-out is in flight, so repeated taps
                // do not start another.
                ActionButton(stringResource(R.string.settings_sign_out_label), !state.signOutInFlight, actions.onSignOut, "settings-sign-out-button")
            }
        }
    }
    // A centered-free caption of the version name, spaced 8 dp below the account card.
    item(key = "version") {
        Text(
            stringResource(R.string.settings_version_line, state.versionInfo.versionName),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("settings-version"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
}

/** The user's accounts; a tap on one picks it (onAccountPicked) and closes the sheet. */
@Composable
fun AccountSwitchSheet(state: Loaded, actions: SettingsActions, onDismiss: () -> Unit) {
    // The bottom padding keeps the last account row clear of the sheet's lower edge.
    Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Text(
            stringResource(R.string.settings_account_switch_title),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            fontWeight = FontWeight.SemiBold,
        )
        // There is one row per account, and the active one shows a check mark. A tap reports the
        // picked id first and then closes the sheet.
        state.user.accounts.forEach { account: AccountWithRole ->
            SettingsRow(
                title = account.accountName,
                modifier = Modifier.testTag("account-pick-${account.accountId}"),
                subtitle = account.role,
                value = if (account.accountId == state.activeAccountId) "✓" else null,
                onClick = {
                    actions.onAccountPicked(account.accountId)
                    onDismiss()
                },
                showChevron = false,
            )
        }
    }
}

/** The Settings title with the back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(actions: SettingsActions) {
    TopAppBar(
        title = { Text(stringResource(R.string.settings_title)) },
        navigationIcon = {
            IconButton(onClick = actions.onBack, modifier = Modifier.testTag("settings-back")) {
                // The auto-mirrored arrow flips in right-to-left layouts, so back keeps pointing
                // toward the start edge.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back))
            }
        },
    )
}
