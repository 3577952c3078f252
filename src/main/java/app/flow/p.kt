// R8's merged combine class, written from its caller (SyncViewModel.combinedState builds kind 9 over eleven flows
// with the view model): only that kind. Its body is app/flow/FlowTransformSuspendLambda's last case (not in the
// build yet: its other cases need the sync sources), which turns the eleven values into the settings state.
package app.flow

import app.chat.Account
import app.chat.AccountCounters
import app.chat.ServicePlan
import app.chat.User
import app.settings2.Loaded
import app.settings2.Loading
import app.settings2.SettingsState
import app.settings2.SyncViewModel
import app.settings2.UserErrorState
import app.settings2.planId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

fun p(kind: Int, flows: Array<Flow<*>>, owner: Any?): Flow<SettingsState> =
    when (kind) {
        9 -> combine(flows.toList()) { arr -> settingsState(owner as SyncViewModel, arr) }
        else -> throw IllegalStateException("p kind $kind is not written")
    }

/**
 * user, account, counters, plan list, sign-out in flight, language update running, then the user, account,
 * counters and plans errors, and the active account id. No user: the user error, or Loading.
 */
private fun settingsState(viewModel: SyncViewModel, arr: Array<Any?>): SettingsState {
    val user = arr[0] as User? ?: return (arr[6] as String?)?.let { UserErrorState(it) } ?: Loading
    val account = arr[1] as Account?
    val activeAccountId = arr[10] as Long?
    // The account's plan from the list; none when nothing matches.
    val plan = (arr[3] as List<*>).firstOrNull { (it as ServicePlan).planId == account?.servicePlanId } as ServicePlan?
    // The "edge_security" toggle of the active account turns the encryption row on.
    val edgeSecurity = user.accounts.firstOrNull { it.accountId == activeAccountId }?.enabledFeatures?.contains("edge_security") == true
    return Loaded(
        user, activeAccountId, account, arr[2] as AccountCounters?, plan,
        user.defaultLanguages.firstOrNull() as String? ?: "ru",
        arr[5] as Boolean, arr[4] as Boolean, viewModel.version, edgeSecurity,
        // The plans error is this view model's last plan sync; it stands only while the shared plan list is empty (the
        // plan picker, with a view model of its own, may have loaded it since).
        arr[7] as String?, arr[8] as String?, (arr[9] as String?).takeIf { (arr[3] as List<*>).isEmpty() },
    )
}
