package apkinstall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import app.files.RecorderTask
import app.update.ChannelTask
import app.update.Downloading
import app.update.Failed
import app.update.Idle
import app.update.Installing
import app.update.ManifestFetcher
import app.update.Preparing
import app.update.StoreType
import app.update.UpdateController
import app.update.UpdateError
import app.update.UpdateOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Written from its callers (app/di builds it for an app installed outside the stores;
 * app/collectors/StateCollector's kind 2 reads pendingSessionId, messageHandlers and messageEvent;
 * ScanContinuation is the frame of scan): the APK self-update controller.
 *
 * An offer comes from the update manifest. Installing downloads the APK the manifest names and
 * checks its SHA-256 (RecorderTask's download kind), checks its package, build and signer and
 * commits it through a PackageInstaller session (ApkInstallJob's run); the session's result comes
 * back from ApkInstallResultReceiver through the result bus ([resultBus], EventChannel).
 */
class MessageSyncer(
    private val manifestFetcher: ManifestFetcher,
    private val cleaner: UpdateCacheCleaner,
    private val apkInstaller: SignatureHasher,
    private val contextHolder: ContextHolder,
    private val resultBus: EventChannel,
    private val scope: CoroutineScope,
) : UpdateController {

    /** The progress of the update: Idle, Preparing, Downloading, Installing or Failed. */
    val messageEvent = MutableStateFlow<ChannelTask>(Idle)

    /** The install session whose result is awaited; null when none is. */
    @Volatile
    var pendingSessionId: Int? = null

    /** What a successful install runs. */
    val messageHandlers = Handlers()

    private val running = AtomicBoolean(false)

    init {
        // Install results are followed for the controller's whole life.
        scope.launch { scan(0L) }
    }

    override fun state(): StateFlow<ChannelTask> = messageEvent.asStateFlow()

    override fun storeType(): StoreType = StoreType.APK

    /** The manifest's newest build as an offer; null when no manifest could be read. */
    override suspend fun download(downloadSize: Long): UpdateOffer? {
        val manifest = manifestFetcher.fetchManifest() ?: return null
        if (manifest.buildNumber <= 0L) return null
        return UpdateOffer(manifest.sizeBytes, manifest.buildNumber)
    }

    override fun startUpdate(activity: Activity, offer: UpdateOffer?) {
        // A second start while one runs is ignored.
        if (!running.compareAndSet(false, true)) return
        val context = contextHolder.context
        // Without the right to install packages the user is sent to the setting that grants it.
        if (!context.packageManager.canRequestPackageInstalls()) {
            Log.w(TAG, "unknown_sources_denied")
            runCatching {
                activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)),
                )
            }
            messageEvent.value = Failed(UpdateError.UNKNOWN_SOURCES_DENIED)
            running.set(false)
            return
        }
        messageEvent.value = Preparing
        scope.launch {
            try {
                install()
            } finally {
                running.set(false)
            }
        }
    }

    private suspend fun install() {
        val manifest = manifestFetcher.fetchManifest()
        if (manifest == null) {
            messageEvent.value = Failed(UpdateError.DOWNLOAD)
            return
        }
        val onProgress: (Long, Long) -> Unit = { written, total -> messageEvent.value = Downloading(written, total) }
        val downloaded = RecorderTask(1, scope, manifest, cleaner, onProgress).run()
        when (downloaded) {
            is InstallReady -> {
                messageEvent.value = Installing
                when (val outcome = run(apkInstaller, downloaded.apk, manifest.buildNumber)) {
                    is Committed -> pendingSessionId = outcome.sessionId
                    is Rejected -> messageEvent.value = Failed(outcome.reason)
                }
            }
            is InstallFailed -> messageEvent.value = Failed(downloaded.reason)
        }
    }

    override fun reset() {
        // A failed update goes back to Idle, so the dialog offers install again.
        if (messageEvent.value is Failed) messageEvent.value = Idle
    }

    /**
     * Follows the install results the receiver publishes, for [timeout] ms (0: without end).
     * Only the pending session's result counts; without a pending session only a success does.
     */
    suspend fun scan(timeout: Long) {
        val follow: suspend () -> Unit = {
            resultBus.eventFlow.collect { value ->
                val result = value as ApkInstallResult
                val pending = pendingSessionId
                if (pending != null && result.sessionId != pending) {
                    Log.i(TAG, "install_result_ignored session=${result.sessionId} pending=$pending")
                } else if (pending == null && result.status != InstallStatus.SUCCESS) {
                    Log.i(TAG, "install_result_stale session=${result.sessionId} status=${result.status}")
                } else {
                    pendingSessionId = null
                    when (result.status) {
                        InstallStatus.SUCCESS -> messageHandlers.onInstallSucceeded()
                        InstallStatus.CANCELLED -> messageEvent.value = Idle
                        InstallStatus.FAILED -> messageEvent.value = Failed(UpdateError.INSTALL)
                    }
                }
            }
        }
        if (timeout > 0L) withTimeoutOrNull(timeout) { follow() } else follow()
    }

    inner class Handlers {
        /** The new build is installed: the downloaded APKs are no longer needed. */
        fun onInstallSucceeded() {
            Log.i(TAG, "install_succeeded")
            cleaner.clearCachedApks()
            messageEvent.value = Idle
        }
    }

    private companion object {
        const val TAG = "ApkUpdate"
    }
}
