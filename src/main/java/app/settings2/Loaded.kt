package app.settings2

import app.chat.Account
import app.chat.AccountCounters
import app.chat.ServicePlan
import app.chat.User

/**
 * Settings state once the user is known: the account, its counters and plan,
 * the language preference with its update flag, and the per-section errors.
 */
data class Loaded(
    val user: User,
    val activeAccountId: Long?,
    val account: Account?,
    val counters: AccountCounters?,
    val plan: ServicePlan?,
    val languagePref: String,
    val updatingLanguagePref: Boolean,
    val signOutInFlight: Boolean,
    val versionInfo: VersionInfo,
    val edgeSecurity: Boolean,
    val accountError: String?,
    val countersError: String?,
    val plansError: String?,
) : SettingsState
