/*
 * Turns install-session status broadcasts into ApkInstallResult events on an injected bus. Each
 * onReceive first fetches the bus from the application component, at most once and under a lock,
 * then drops intents with any other action. A pending-user-action status launches the system
 * confirmation screen instead of posting a result; success, abort and all other statuses post
 * SUCCESS, CANCELLED or FAILED with the session id.
 */
package ru.valvitro.recorder.update.apk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.util.Log
import apkinstall.ApkInstallResult
import apkinstall.EventChannel as ApkInstallResultBus
import apkinstall.InstallHandler as ApkInstallResultReceiverInjector
import apkinstall.InstallStatus
import y9.b_2

class ApkInstallResultReceiver : BroadcastReceiver() {

    /**
     * Set only by injectIfNeeded; reading it before then throws
     * UninitializedPropertyAccessException, which is why onReceive injects before doing anything
     * else.
     */
    lateinit var resultBus: ApkInstallResultBus

    /**
     * Volatile so that the unlocked first check sees a true written under injectLock by another
     * thread, letting later calls skip the lock.
     */
    @Volatile
    private var injected = false

    private val injectLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        injectIfNeeded(context)
        if (intent.action != ACTION_INSTALL_RESULT) return

        // Prefers this app's own session-id extra, falls back to the platform's EXTRA_SESSION_ID,
        // and uses -1 when neither is present.
        val sessionId = intent.getIntExtra(
            EXTRA_SESSION_ID,
            intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1),
        )
        // Int.MIN_VALUE matches none of the handled statuses, so a missing status falls into the
        // else branch and is posted as FAILED.
        val status = intent.getIntExtra(
            PackageInstaller.EXTRA_STATUS,
            Int.MIN_VALUE,
        )
        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val confirmIntent = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                }
                if (confirmIntent != null) {
                    // A receiver context is not an activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If the confirmation screen cannot be started, the failure is only logged and
                    // no result is posted for this session.
                    runCatching { context.startActivity(confirmIntent) }
                        .onFailure { err ->
                            Log.w(TAG, "install_confirm_not_started error=${err::class.java.simpleName}")
                        }
                } else {
                    Log.e(TAG, "install_pending_without_intent session=$sessionId")
                    resultBus.events.tryEmit(ApkInstallResult(sessionId, InstallStatus.FAILED))
                }
            }
            PackageInstaller.STATUS_SUCCESS -> {
                Log.i(TAG, "install_success session=$sessionId")
                resultBus.events.tryEmit(ApkInstallResult(sessionId, InstallStatus.SUCCESS))
            }
            PackageInstaller.STATUS_FAILURE_ABORTED -> {
                Log.i(TAG, "install_cancelled session=$sessionId")
                resultBus.events.tryEmit(ApkInstallResult(sessionId, InstallStatus.CANCELLED))
            }
            else -> {
                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                Log.e(TAG, "install_failed session=$sessionId status=$status message=$message")
                resultBus.events.tryEmit(ApkInstallResult(sessionId, InstallStatus.FAILED))
            }
        }
    }

    private fun injectIfNeeded(context: Context) {
        if (!injected) {
            synchronized(injectLock) {
                if (!injected) {
                    val application = dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext)
                    // Throws IllegalArgumentException when the application is not a b_2, because
                    // only its generated component is cast to the injector below.
                    require(application is b_2) {
                        "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. " +
                            "Found: ${application.javaClass}"
                    }
                    val component = application.generatedComponent() as ApkInstallResultReceiverInjector
                    resultBus = component.apkInstallResultBusProvider.get() as ApkInstallResultBus
                    injected = true
                }
            }
        }
    }

    companion object {
        private const val TAG = "ApkInstallResult"
        const val ACTION_INSTALL_RESULT = "ru.valvitro.recorder.action.INSTALL_RESULT"
        const val EXTRA_SESSION_ID = "ru.valvitro.recorder.extra.SESSION_ID"
    }
}
