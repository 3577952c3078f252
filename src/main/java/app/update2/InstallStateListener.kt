package app.update2

import android.util.Log
import app.update.Downloading
import app.update.Failed
import app.update.Ready
import app.update.UpdateError
import ru.rustore.sdk.appupdate.InstallStateUpdateListener
import ru.rustore.sdk.appupdate.model.InstallState
import ru.rustore.sdk.appupdate.model.InstallStatus

/**
 * Written from its caller (RuStoreUpdater registers InstallStateListener(this) with the store's
 * update manager): turns the store's install progress into the updater's state.
 */
internal class InstallStateListener(private val updater: RuStoreUpdater) : InstallStateUpdateListener {
    override fun onStateUpdated(state: InstallState) {
        updater.onStoreProgress()
        when (state.installStatus) {
            // Downloading: the store reports the bytes so far and the total.
            InstallStatus.DOWNLOADING -> updater._state.value = Downloading(state.bytesDownloaded, state.totalBytesToDownload)
            // Downloaded: the update waits to be completed.
            InstallStatus.DOWNLOADED -> updater._state.value = Ready
            // Failed: the flow is over; a new start is accepted.
            InstallStatus.FAILED -> {
                Log.w("RuStoreUpdate", "rustore_install_failed")
                updater.reset2()
                updater._state.value = Failed(UpdateError.INSTALL)
            }
        }
    }
}
