/*
 * Stand-in for the RuStore app-update SDK (ru.rustore.sdk:appupdate), which no registry this
 * project uses serves. It holds only the members app/update2/RuStoreUpdater and
 * CompleteUpdateAction call, and answers as the store does on a device where RuStore has no
 * update for the app: the update info says no update is available (availability 1), so the
 * updater opens the store page instead of starting the store's flow. Tasks complete at once.
 */
package ru.rustore.sdk.appupdate

import android.content.Context
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import ru.rustore.sdk.appupdate.model.InstallState

/** A pending SDK result: success and failure listeners, and cancellation. */
class AppUpdateTask<T> internal constructor(private val outcome: Result<T>) {
    @Volatile
    private var cancelled = false

    fun addOnSuccessListener(listener: (T) -> Unit): AppUpdateTask<T> {
        if (!cancelled) outcome.onSuccess(listener)
        return this
    }

    fun addOnFailureListener(listener: (Throwable) -> Unit): AppUpdateTask<T> {
        if (!cancelled) outcome.onFailure(listener)
        return this
    }

    fun cancel() {
        cancelled = true
    }
}

/** The listener the SDK tells install progress to. */
fun interface InstallStateUpdateListener {
    fun onStateUpdated(state: InstallState)
}

/** The SDK's update manager. */
class AppUpdateManager(private val context: Context?) {
    /** Registered install-state listeners. */
    val listeners: MutableList<InstallStateUpdateListener> = java.util.concurrent.CopyOnWriteArrayList()

    /** No update is available from the store (availability 1, UPDATE_NOT_AVAILABLE). */
    fun requestUpdateInfo(): AppUpdateTask<AppUpdateInfo> =
        AppUpdateTask(Result.success(AppUpdateInfo(updateAvailability = 1, fileSize = 0L, availableVersionCode = 0L)))

    /** The store's flow is not started without an available update: RESULT_CANCELED (0). */
    fun startUpdate(info: AppUpdateInfo, options: AppUpdateOptions): AppUpdateTask<Int> =
        if (info.updateAvailability != 2) {
            AppUpdateTask(Result.failure(IllegalStateException("no update available")))
        } else {
            AppUpdateTask(Result.success(0))
        }

    /** Nothing was downloaded, so there is nothing to complete. */
    fun completeUpdate(options: AppUpdateOptions): AppUpdateTask<Unit> =
        AppUpdateTask(Result.failure(IllegalStateException("no downloaded update")))
}
