package app.settings2

// Runs one of the view model's suspend actions, chosen by caseIndex.
internal class FetchSuspendLambda(
    private val viewModel: SyncViewModel,
    private val caseIndex: Int,
) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                SyncViewModel.runSync(viewModel)
                return
            }
            1 -> {
                viewModel.processor.runSync()
                return
            }
            else -> {
                val value = viewModel.source.activeAccountId.value
                // A null active account id skips the fetch.
                if (value != null) {
                    val timeout: Long = value
                    // True when a prior fetch failed; passed as notifyOnSuccess, so an Updated
                    // event is sent only after recovering from an error.
                    val hadError: Boolean = viewModel.errorState.value != null
                        || viewModel.loadingState.value != null
                    viewModel.fetchUpdates(timeout, hadError)
                }
                return
            }
        }
    }
}
