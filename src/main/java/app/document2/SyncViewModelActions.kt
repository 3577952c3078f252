package app.document2

import app.settings2.FetchSuspendLambda
import app.settings2.SyncViewModel

// The settings actions EditorActionRef's kinds 11 and above call on SyncViewModel, written from their names and
// handed on to the view model's loads (SyncViewModel's FetchSuspendLambda kinds).

/** Syncs the plans (the plans card's load). */
suspend fun SyncViewModel.sync() = SyncViewModel.runSync(this)

/** Loads the account and its counters. */
suspend fun SyncViewModel.fetchStatus() = FetchSuspendLambda(this, 2).invokeSuspend()

/** Loads again whatever part failed: the plans, then the account. */
suspend fun SyncViewModel.handleChatErrors() {
    if (statusState.value != null) sync()
    if (errorState.value != null || loadingState.value != null) fetchStatus()
}

/** Loads the user's settings again. */
fun SyncViewModel.fetchSettings() = refreshUser()
