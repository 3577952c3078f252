/*
 * Asks the store SDK to complete a pending update and waits for its task; any thrown error becomes
 * Failed(INSTALL).
 */
package app.update2

import android.util.Log
import app.update.Failed
import app.update.UpdateError
import ru.rustore.sdk.appupdate.model.AppUpdateOptions

internal suspend fun RuStoreUpdater.completeUpdateAction() {
    try {
        RuStoreUpdater.awaitTask(
            manager.completeUpdate(
                AppUpdateOptions.Builder()
                    .appUpdateType(0)
                    .build(),
            ),
        )
    } catch (t: Throwable) {
        Log.w("RuStoreUpdate", "rustore_complete_failed error=${t::class.java.simpleName}")
        _state.value = Failed(UpdateError.INSTALL)
    } finally {
        // Runs on success and failure, so the listener is removed and a new start is allowed.
        reset2()
    }
}
