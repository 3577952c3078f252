/*
 * Runs one of AppViewModel's startup coroutines, chosen by kind: watching network status,
 * collecting deep links or auth state, detecting foreground, or updating settings once to record
 * that the app was opened. The collecting kinds suspend for as long as their flow emits.
 */
package app.navigation

import app.network.NetworkStatus
import kotlinx.coroutines.CoroutineScope

/** Long-running coroutines of [AppViewModel]; [kind] selects the one that [run] executes. */
class AppStartupJob(
    private val owner: AppViewModel,
    private val kind: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Repeated equal statuses are ignored. The first status that differs from Unknown
                // only sets lastStatus, and the next different one is the first passed to
                // onNetworkStatusChanged.
                var changeCount = 0
                var lastStatus: NetworkStatus = NetworkStatus.Unknown
                owner.networkMonitor.status.collect { status ->
                    if (status != lastStatus) {
                        lastStatus = status
                        changeCount++
                        if (changeCount > 1) owner.onNetworkStatusChanged(status)
                    }
                }
            }
            1 -> owner.signInUseCase.deepLinks.collect(DeepLinkHandler(owner, 0))
            2 -> owner.authUiState.collect(DeepLinkHandler(owner, 2))
            3 -> {
                // wasForeground is seeded from the current value, so only a later false-to-true
                // change calls onForeground.
                var wasForeground = owner.isForeground.value
                owner.isForeground.collect { foreground ->
                    if (foreground && !wasForeground) owner.onForeground()
                    wasForeground = foreground
                }
            }
            else -> owner.appSettings.store.update { it.withAppOpened() }
        }
    }
}
