/*
 * Drives in-app updates through the RuStore SDK and publishes progress as an UpdateState flow.
 * startUpdate claims the running flag, reuses or fetches update info, registers the install
 * listener and launches the SDK flow. When info is missing, unavailable or the flow fails, it
 * opens the store page instead. download refreshes the cached info and repacks it as an
 * UpdateOffer. reset compares a progress counter with its last snapshot to drop a stuck flow, and
 * reset2 releases the listener and flags so the next start can run.
 */
package app.update2

import android.app.Activity
import android.content.Context
import android.util.Log
import app.update.Downloading
import app.update.Failed
import app.update.Idle
import app.update.Ready
import app.update.Starting
import app.update.StoreType
import app.update.StoreUpdateController
import app.update.UpdateController
import app.update.UpdateError
import app.update.UpdateOffer
import app.update.UpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.rustore.sdk.appupdate.AppUpdateManager
import ru.rustore.sdk.appupdate.AppUpdateTask
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * context may be null and is passed as is to AppUpdateManager when manager is first read.
 */
internal class RuStoreUpdater(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val storePageOpener: StoreUpdateController,
) : UpdateController {

    override fun storeType(): StoreType = StoreType.RUSTORE

    /**
     * Internal so the completion extension and the companion helpers can write it; callers get
     * only the read-only view.
     */
    internal val _state = MutableStateFlow<UpdateState>(Idle)
    override fun state(): StateFlow<UpdateState> = _state.asStateFlow()

    // The update manager is created on first use.
    private val managerLazy = lazy { AppUpdateManager(context) }
    internal val manager: AppUpdateManager get() = managerLazy.value

    /**
     * Volatile because the launched coroutine and download both write it; startUpdate reuses any
     * cached value without asking the SDK again.
     */
    @Volatile
    internal var updateInfo: AppUpdateInfo? = null

    /**
     * Set only by the compareAndSet in startUpdate and cleared only by reset2.
     */
    private val running = AtomicBoolean(false)
    private val flowStarted = AtomicBoolean(false)
    private val listenerRegistered = AtomicBoolean(false)

    // Snapshot of resumeCounter taken at start and on each reset(); an unchanged value
    // means the store flow made no progress in between.
    private val resumeCounter = AtomicLong(0)
    /**
     * Starts at -1, below any counter value, so it never matches before the first snapshot.
     */
    @Volatile private var lastResumeCount = -1L

    // Every install state the store reports (InstallStateListener) counts as progress.
    internal fun onStoreProgress() {
        resumeCounter.incrementAndGet()
    }

    private val installListener = InstallStateListener(this)

    override fun startUpdate(activity: Activity, offer: UpdateOffer?) {
        // Ignore a second start while one is running.
        if (!running.compareAndSet(false, true)) {
            Log.i("RuStoreUpdate", "update_already_running — ignoring start")
            return
        }
        _state.value = Starting
        // reset later compares the counter against this value to see whether the store reported
        // anything.
        lastResumeCount = resumeCounter.get()

        scope.launch {
            // A failed request yields null, which is handled below like an unavailable update.
            val info: AppUpdateInfo? = updateInfo ?: runCatching {
                RuStoreUpdater.awaitTask(manager.requestUpdateInfo())
            }.getOrNull()

            // Only availability 2 continues; anything else resets and sends the user to the store
            // page.
            if (info == null || info.updateAvailability != 2) {
                reportUnavailable(this@RuStoreUpdater, activity, "no_update_info")
                return@launch
            }
            updateInfo = info

            // The flag keeps the listener from being added twice; reset2 clears it on removal.
            if (listenerRegistered.compareAndSet(false, true)) {
                manager.listeners.add(installListener)
            }
            val options = AppUpdateOptions.Builder()
                .appUpdateType(0)
                .build()

            val resultCode: Int = runCatching {
                RuStoreUpdater.awaitTask(manager.startUpdate(info, options))
            }.getOrElse { t ->
                Log.w("RuStoreUpdate", "rustore_update_flow_failed error=${t::class.java.simpleName}")
                reportUnavailable(this@RuStoreUpdater, activity, "flow_failed")
                return@launch
            }
            // On RESULT_OK, running stays set and the state stays Starting until other code
            // changes it.
            if (resultCode != Activity.RESULT_OK) {
                Log.i("RuStoreUpdate", "rustore_update_declined code=$resultCode")
                reset2()
                _state.value = Idle
            }
        }
    }

    override suspend fun download(newVersionCode: Long): UpdateOffer? {
        // Repack the SDK info as an UpdateOffer.
        val info: AppUpdateInfo = runCatching {
            RuStoreUpdater.awaitTask(manager.requestUpdateInfo())
        }.getOrElse { t ->
            Log.w("RuStoreUpdate", "rustore_info_failed error=${t::class.java.simpleName}")
            // Returns null on a failed request or when the availability is not 2.
            return null
        }
        updateInfo = info
        if (info.updateAvailability != 2) return null
        return UpdateOffer(
            info.fileSize,
            info.availableVersionCode,
        )
    }

    override fun reset() {
        // A failed update goes back to Idle.
        when (_state.value) {
            is Failed -> {
                _state.value = Idle
                return
            }
            Starting, Ready, is Downloading -> {}
            else -> return
        }

        // If the flow didn't progress at all, reset.
        val now = resumeCounter.get()
        // Example: start snapshots 5; if no install state arrives, the counter is still 5, so the
        // flow is reset. If the listener raised it to 7, nothing is reset and 7 becomes the new
        // snapshot.
        if (now == lastResumeCount) {
            Log.i("RuStoreUpdate", "resumed_with_silent_store_flow — resetting")
            reset2()
            _state.value = Idle
        }
        lastResumeCount = now
    }

    // ── Internal helpers ────────────────────────────────────────────────────────

    internal fun reset2() {
        // Removes the listener at most once per registration; errors on removal are ignored.
        if (listenerRegistered.compareAndSet(true, false)) {
            runCatching { manager.listeners.remove(installListener) }
        }
        flowStarted.set(false)
        running.set(false)
    }

    internal companion object {
        private fun reportUnavailable(
            updater: RuStoreUpdater,
            activity: Activity,
            reason: String,
        ) {
            // Resetting first releases the running flag whether or not the store page opens.
            updater.reset2()
            val opened = updater.storePageOpener.openStorePage(activity)
            Log.i("RuStoreUpdate", "rustore_unavailable reason=$reason store_page_opened=$opened")

            // Opening the store page counts as handled, so the state is Idle; otherwise the error
            // is shown.
            updater._state.value = if (opened) Idle else Failed(UpdateError.STORE_UNAVAILABLE)
        }

        // Suspends until the task succeeds or fails; cancelling the coroutine cancels the task.
        suspend fun <T> awaitTask(task: AppUpdateTask<T>): T = suspendCancellableCoroutine { cont ->
            task.addOnSuccessListener { result -> cont.resume(result) }
            task.addOnFailureListener { throwable -> cont.resumeWithException(throwable) }
            // Registered after the listeners, so a cancelled coroutine also cancels the SDK task.
            cont.invokeOnCancellation { task.cancel() }
        }
    }

}
