// Written from its caller (SyncViewModel's init launches initialSync(this)): the view model's start.
package app.settings2

import kotlinx.coroutines.launch

/**
 * SyncViewModel's start: loads the plans, and the active account with its counters each time the active account
 * becomes known or changes.
 */
fun initialSync(viewModel: SyncViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    launch { FetchSuspendLambda(viewModel, 0).invokeSuspend() }
    launch {
        viewModel.source.activeAccountId.collect { if (it != null) FetchSuspendLambda(viewModel, 2).invokeSuspend() }
    }
}
