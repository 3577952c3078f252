package updateui

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.Signature
import android.content.pm.SigningInfo
import apkinstall.MessageSyncer
import app.update.Idle
import app.update.Recommended
import app.update.UpdateOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import ru.valvitro.recorder.update.apk.ApkInstallResultReceiver
import testsupport.AppStart
import testsupport.FromStart
import testsupport.screenTexts
import java.io.File

/**
 * The app update from the program's start: RecorderApp's update check (app/di's checker, for an app installed outside the
 * stores) reads the stand-in's manifest, which names a newer build; the root shows the recommended update dialog
 * (Install, Later). Install downloads the package, checks it and commits it to the PackageInstaller; the installer's
 * success reaches ApkInstallResultReceiver, which hands it on through RecorderApp's result bus, and the flow ends.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateFromStartTest : FromStart() {
    companion object {
        private val apk = "the new build".toByteArray()

        /** Before the application is created: its update check reads the manifest at once. */
        @BeforeClass
        @JvmStatic
        fun seed() {
            server.state.update.buildNumber = 490
            server.state.update.packageBytes = apk
        }
    }

    /** The installed app and the downloaded package, both signed by one signer. */
    private fun sameSigner(start: AppStart) {
        val signing = SigningInfo::class.java.getDeclaredConstructor().newInstance().also {
            Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("0a0b0c")))
        }
        val app = start.app
        val pm = shadowOf(app.packageManager)
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        pm.setPackageArchiveInfo(
            File(app.cacheDir, "updates/cognirec-490.apk").absolutePath,
            PackageInfo().apply { packageName = app.packageName; longVersionCode = 490; signingInfo = signing },
        )
        pm.setCanRequestPackageInstalls(true)
    }

    @Test
    fun aNewerBuildShowsTheDialogAndInstallCommitsItThroughTheInstaller() = AppStart().use { start ->
        sameSigner(start)
        start.launch()
        val checker = start.app.updateChecker
        start.waitFor("the recommended update") { checker.stateFlow.value == Recommended(UpdateOffer(apk.size.toLong(), 490L)) }
        start.waitFor("the update dialog") { screenTexts().containsAll(listOf("Update available", "Install", "Later")) }
        assertFalse(screenTexts().contains("Exit"))

        // Robolectric's installer answers a commit at once, through the session's PendingIntent, but without the
        // status extra the platform fills in (ShadowSession.commit -> setSessionSucceeds sends no fill-in intent),
        // which the receiver reads as a failure: its answer is kept from the receiver, and the receiver gets the
        // platform's success for the committed session instead.
        val receiver = shadowOf(start.app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<ApkInstallResultReceiver>().single()
        start.app.unregisterReceiver(receiver)
        start.clickText("Install")
        val syncer = checker.api as MessageSyncer
        start.waitFor("the install session") { syncer.pendingSessionId != null }
        val sessionId = syncer.pendingSessionId!!
        assertEquals(start.app.packageName, start.app.packageManager.packageInstaller.getSessionInfo(sessionId)!!.appPackageName)
        start.waitFor("the dialog showing the install") { screenTexts().contains("Installing…") }
        receiver.onReceive(
            start.app,
            Intent(ApkInstallResultReceiver.ACTION_INSTALL_RESULT)
                .putExtra(ApkInstallResultReceiver.EXTRA_SESSION_ID, sessionId)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS),
        )
        // The receiver put the success on RecorderApp's result bus, which the syncer follows: the flow ends.
        start.waitFor("the install result") { syncer.messageEvent.value == Idle }
        assertNull(syncer.pendingSessionId)
        assertFalse(File(start.app.cacheDir, "updates/cognirec-490.apk").exists())
    }
}
