/*
 * Drives the update dialog under Robolectric, from the checker's decision to the screen. Each test
 * sets the StubServer's update fields, builds an UpdateChecker (checker() for a store install,
 * apkChecker() for one outside the stores), runs one PrimaryShard job on the checker's scope to
 * get its decision, and wraps the checker in an UpdateStatusHolder that showDialogFor() renders.
 * Assertions read the dialog through dialogNodes(), because a dialog draws in a window of its own,
 * and click() invokes the nearest clickable ancestor of a text. Every field is built per test
 * instance, and tearDown cancels appScope and closes the server.
 */
package updateui

import android.app.Application
import testsupport.composeInThisTest
import testsupport.WAIT_MS
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import apkinstall.ContextHolder
import apkinstall.EventChannel
import apkinstall.MessageSyncer
import apkinstall.SignatureHasher
import apkinstall.UpdateCacheCleaner
import app.update.Idle
import app.update.NoUpdate
import app.update.Recommended
import app.update.StoreType
import app.update.UpdateOffer
import java.util.concurrent.TimeUnit
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import ru.valvitro.recorder.RecorderApp
import ru.valvitro.recorder.update.apk.ApkInstallResultReceiver
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import app.audio.ActiveState
import app.audio.RecorderController
import app.settings.SettingsMessage
import app.settings.SettingsRepository
import app.settings.SettingsSerializer
import app.update.ManifestFetcher
import app.update.RequiredUpdate
import app.update.StoreUpdateController
import app.update.UpdateChecker
import app.update.UpdateManager
import app.update2.RuStoreUpdater
import java.io.File
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import tasks.PrimaryShard

/**
 * The update dialog for the decision RecorderApp's check makes: UpdateStatusHolder built as
 * ServiceProvider builds it, shown through UpdateDialog wired as UpdateDialogHost wires it (the
 * host itself asks Hilt for the view model, which the start issue brings).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    /**
     * The application Robolectric made for this test; it is cast to RecorderApp below to reach its
     * generated component, so the test needs RecorderApp as the configured application class.
     */
    private val app: Application = androidx.test.core.app.ApplicationProvider.getApplicationContext()
    /**
     * Started and installed as the instance is built, before any checker in the test exists;
     * closed in tearDown.
     */
    private val server = StubServer().start().install()
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; the scope is handed to
     * the updater, checker and syncer, and cancelling it in tearDown ends any coroutine still
     * running in it.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * setup() takes the activity through create, start and resume, so setContent can attach at
     * once.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        // Cancelled before the server closes, so work still running in appScope stops before the
        // server it talks to is gone.
        appScope.cancel()
        server.close()
    }

    // app/di case 50: RecorderApp's settings repository (one DataStore per file).
    private val settings = ((app as RecorderApp).generatedComponent() as app.di.AppComponent).settingsRepository.get() as SettingsRepository

    /** app/di: the checker for an app installed from RuStore (cases 43, 42, 49, 48, 37). */
    private fun checker(): UpdateChecker {
        // Both the initiating and the installing package are set to the store's package;
        // apkChecker sets them to null instead, which makes UpdateManager report StoreType.APK.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "ru.vk.store", "ru.vk.store")
        // The controller chain is built by hand from app and appScope rather than taken from the
        // component.
        val controller = RuStoreUpdater(app, appScope, StoreUpdateController(UpdateManager(app)))
        return UpdateChecker(controller, ManifestFetcher(OkHttpClient(), Dispatchers.IO, Clock.systemUTC()), settings, Clock.systemUTC(), appScope)
    }

    /**
     * The dialog is composed only while visible is true, and each callback captures the uiState of
     * that composition, so startUpdate and dismiss receive the state the user saw.
     */
    private fun showDialogFor(holder: UpdateStatusHolder) {
        activity.setContent {
            val uiState by holder.state.collectAsState()
            if (uiState.visible) {
                UpdateDialog(
                    state = uiState,
                    onAction = { holder.startUpdate(activity, uiState) },
                    onDismiss = { holder.dismiss(uiState) },
                    onExit = { activity.finish() },
                )
            }
        }
        // Lets the first composition run and the dialog window open before the caller reads it.
        idle()
    }

    /**
     * Like testsupport's idle, but it gives the looper 300 ms per call instead of 50.
     */
    private fun idle() {
        composeInThisTest()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Takes the newest dialog Robolectric recorded and, only if it is showing, walks its decor
     * view for every compose root, then flattens each root's unmerged semantics tree depth first.
     * With no showing dialog the list is empty, which is why texts() is empty after Later.
     */
    private fun dialogNodes(): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        val roots = mutableListOf<RootForTest>()
        fun walk(v: View) {
            if (v is RootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        // Unmerged, a button's label sits on a child of its clickable node, which is why click()
        // climbs parents.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Nodes without Text are dropped; a node's text list is joined with the default ", "
     * separator, so a single text "Install" stays "Install".
     */
    private fun texts() = dialogNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun click(text: String) {
        // first() throws when no node carries the text, failing the test at the click rather than
        // at a later wait.
        var node: SemanticsNode? = dialogNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        // Climbs until a node with OnClick is found; if none has one, node ends null and the !!
        // below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Runs the click lambda directly, with no touch input; the idle after it lets the state
        // change recompose.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Unlike testsupport's waitFor, the condition is checked before any idle, so one that already
     * holds returns without running the looper; what is the whole failure message.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + WAIT_MS
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError(what)
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aFloorAboveTheAppsBuildMakesTheDialogMandatory() {
        // Build 490 is offered with a floor of 480; the expected RequiredUpdate(480L, null) is the
        // mandatory case.
        server.state.update.buildNumber = 490
        server.state.update.minBuildNumber = 480
        val checker = checker()
        // runBlocking waits for the launched job to end, so stateFlow holds the checker's decision
        // before it is asserted.
        runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
        assertEquals(RequiredUpdate(480L, null), checker.stateFlow.value)
        // ServiceProvider: the holder over the checker and the recorder controller.
        val holder = UpdateStatusHolder(checker, RecorderController(app, Dispatchers.IO))
        showDialogFor(holder)

        // Sorted so node order does not matter; the mandatory dialog offers Exit where the
        // recommended one offers Later.
        assertEquals(listOf("Exit", "Install", "Update available"), texts().sorted())
        // Back does not close a mandatory dialog.
        ShadowDialog.getLatestDialog().onBackPressed()
        // Lets any dismissal caused by Back recompose before the texts are read again.
        idle()
        assertEquals(listOf("Exit", "Install", "Update available"), texts().sorted())

        // Install: RuStore (the stand-in) has no update, so its store page opens.
        click("Install")
        // peek leaves the started intent queued, so nextStartedActivity can still take it below.
        waitUntil("the store page opens") { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://apps.rustore.ru/app/ru.valvitro.recorder", page.dataString)

        // Exit is the only way out.
        click("Exit")
        // onExit calls activity.finish(), which marks the activity finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noNewerBuildOrARecordingInProgressShowsNothing() {
        // The manifest names build 473 here, and the holder must stay hidden with no texts in a
        // dialog.
        server.state.update.buildNumber = 473
        val checker = checker()
        runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
        val holder = UpdateStatusHolder(checker, RecorderController(app, Dispatchers.IO))
        showDialogFor(holder)
        assertFalse(holder.state.value.visible)
        assertEquals(emptyList<String>(), texts())

        // A required update waits while a recording is active.
        server.state.update.minBuildNumber = 480
        // A separate controller is put in an active recording before its holder is built, so the
        // holder sees the recording from its first state.
        val recorder = RecorderController(app, Dispatchers.IO)
        recorder.onRecordingState(ActiveState(System.currentTimeMillis()))
        // A new checker reads the manifest again and so sees the floor set above; the first
        // checker's decision is not reused.
        val required = checker()
        runBlocking { required.scope.launch(block = PrimaryShard(4, null, required)).join() }
        val holderWhileRecording = UpdateStatusHolder(required, recorder)
        idle()
        assertFalse(holderWhileRecording.state.value.visible)
    }

    @Test
    fun anUnreachableStoreShowsItsMessageUntilTheAppResumes() {
        server.state.update.buildNumber = 490
        server.state.update.minBuildNumber = 480
        val checker = checker()
        runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
        val holder = UpdateStatusHolder(checker, RecorderController(app, Dispatchers.IO))
        showDialogFor(holder)
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so opening the store page fails here.
        shadowOf(app).checkActivities(true)
        click("Install")
        waitUntil("the store error shows") { "The store could not be opened." in texts() }
        // Null: the failed start left no intent queued.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Back in the app (the host refreshes on every resume) the failed flow is cleared for a retry.
        holder.refresh()
        waitUntil("the store error clears") { "The store could not be opened." !in texts() }
        assertEquals(listOf("Exit", "Install", "Update available"), texts().sorted())
    }
    /**
     * app/di for an app installed outside the stores: case 38 picks the APK controller, MessageSyncer
     * (case 40, from cases 42, 44, 45, 46 and the result bus of case 47, over case 43's client); the
     * checker (case 37) shares the manifest fetcher with it.
     */
    private fun apkChecker(bus: EventChannel): UpdateChecker {
        // Null initiating and installing packages make UpdateManager pick StoreType.APK, asserted
        // before anything is built on it.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val manager = UpdateManager(app)
        assertEquals(StoreType.APK, manager.storeLazy.value)
        // One client, with 15 s connect and 120 s read timeouts, is shared by the fetcher and the
        // cache cleaner.
        val updateHttpClient = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build()
        val fetcher = ManifestFetcher(updateHttpClient, Dispatchers.IO, Clock.systemUTC())
        // The bus passed in is where install results arrive: the component's own bus in the
        // install test, a fresh EventChannel where no result is sent.
        val controller = MessageSyncer(
            fetcher, UpdateCacheCleaner(app, updateHttpClient, Dispatchers.IO), SignatureHasher(app, Dispatchers.IO),
            ContextHolder(app), bus, appScope,
        )
        return UpdateChecker(controller, fetcher, settings, Clock.systemUTC(), appScope)
    }

    /** The signer of the installed app and the one of the package the installer reads from the download. */
    private fun signers(installed: String, downloaded: String, build: Long = 490) {
        // SigningInfo is built through reflection, and its shadow is given one Signature made from
        // the hex string.
        fun signing(cert: String) = SigningInfo::class.java.getDeclaredConstructor().newInstance().also {
            Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(cert)))
        }
        val pm = shadowOf(app.packageManager)
        // Replaces the installed package's signer in place, so verification compares installed
        // against downloaded.
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signing(installed)
        // The path must be updates/cognirec-<build>.apk in cacheDir, the file the download writes;
        // its info carries the app's package name, the build as version and the downloaded signer.
        pm.setPackageArchiveInfo(
            File(app.cacheDir, "updates/cognirec-$build.apk").absolutePath,
            PackageInfo().apply { packageName = app.packageName; longVersionCode = build; signingInfo = signing(downloaded) },
        )
        pm.setCanRequestPackageInstalls(true)
    }

    private val damaged = "The downloaded update is damaged or not genuine."

    @Test
    fun aNewerBuildOutsideTheStoresIsDownloadedVerifiedAndCommittedToTheInstaller() {
        val apk = "the new build".toByteArray()
        server.state.update.buildNumber = 490
        server.state.update.packageBytes = apk
        signers(installed = "0a0b0c", downloaded = "0a0b0c")
        // The result bus of RecorderApp's component, the one ApkInstallResultReceiver publishes on.
        val bus = (app as RecorderApp).generatedComponent().let { it as apkinstall.InstallHandler }.apkInstallResultBusProvider.get() as EventChannel
        val checker = apkChecker(bus)
        runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
        // The offer's size is the served byte count, 13 for "the new build", with build 490.
        assertEquals(Recommended(UpdateOffer(apk.size.toLong(), 490L)), checker.stateFlow.value)
        val holder = UpdateStatusHolder(checker, RecorderController(app, Dispatchers.IO))
        showDialogFor(holder)
        assertEquals(listOf("Install", "Later", "Update available"), texts().sorted())

        // Robolectric's installer answers a commit at once but without the status extra the platform fills in, which
        // the receiver reads as a failure: that answer is kept from the receiver, which gets the platform's below.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<ApkInstallResultReceiver>().single()
        app.unregisterReceiver(receiver)
        click("Install")
        // checker.api is the MessageSyncer built in apkChecker, so the cast holds.
        val syncer = checker.api as MessageSyncer
        waitUntil("the install session is committed") { syncer.pendingSessionId != null }
        // Captured for the install result sent to the receiver below.
        val sessionId = syncer.pendingSessionId!!
        idle()
        waitUntil("the dialog shows the install") { "Installing…" in texts() }
        assertEquals(app.packageName, app.packageManager.packageInstaller.getSessionInfo(sessionId)!!.appPackageName)
        val downloaded = File(app.cacheDir, "updates/cognirec-490.apk")
        // Before the install ends, the downloaded file holds exactly the served bytes.
        assertTrue(downloaded.readBytes().contentEquals(apk))

        // The installer's success: ApkInstallResultReceiver puts it on RecorderApp's result bus.
        receiver.onReceive(app, Intent(ApkInstallResultReceiver.ACTION_INSTALL_RESULT).putExtra(ApkInstallResultReceiver.EXTRA_SESSION_ID, sessionId)
            .putExtra(android.content.pm.PackageInstaller.EXTRA_STATUS, android.content.pm.PackageInstaller.STATUS_SUCCESS))
        // The syncer returning to Idle shows the result travelled over the bus.
        waitUntil("the success arrives") { syncer.messageEvent.value == Idle }
        assertNull(syncer.pendingSessionId)
        // After success the downloaded package is removed from the cache.
        assertFalse(downloaded.exists())
    }

    @Test
    fun aPackageThatFailsItsChecksIsNotInstalled() {
        server.state.update.buildNumber = 490
        server.state.update.packageBytes = "the new build".toByteArray()
        signers(installed = "0a0b0c", downloaded = "0a0b0c")
        val checker = apkChecker(EventChannel())
        runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
        val holder = UpdateStatusHolder(checker, RecorderController(app, Dispatchers.IO))
        showDialogFor(holder)

        // The package served is not the one the manifest (read at the check) describes.
        server.state.update.packageBytes = "tampered".toByteArray()
        click("Install")
        waitUntil("the checksum error shows") { damaged in texts() }
        // No installer session was opened for the mismatched package, and the download is gone.
        assertEquals(emptyList<Any>(), app.packageManager.packageInstaller.mySessions)
        assertFalse(File(app.cacheDir, "updates/cognirec-490.apk").exists())

        // The right bytes signed by someone else are refused the same way, before any session.
        server.state.update.packageBytes = "the new build".toByteArray()
        // The bytes match the manifest again, but the archive's signer 0d0e0f differs from the
        // installed 0a0b0c.
        signers(installed = "0a0b0c", downloaded = "0d0e0f")
        // Clears the failed flow so Install can be tried again.
        holder.refresh()
        waitUntil("the error clears for a retry") { damaged !in texts() }
        click("Install")
        waitUntil("the signer error shows") { damaged in texts() }
        assertEquals(emptyList<Any>(), app.packageManager.packageInstaller.mySessions)
    }

    @Test
    fun laterHidesARecommendedUpdateAndTheNextCheckStaysQuiet() {
        server.state.update.buildNumber = 490
        server.state.update.packageBytes = "the new build".toByteArray()
        val checker = apkChecker(EventChannel())
        runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
        val holder = UpdateStatusHolder(checker, RecorderController(app, Dispatchers.IO))
        showDialogFor(holder)
        // click() idles, so the dialog is already gone when texts() is read.
        click("Later")
        assertEquals(emptyList<String>(), texts())
        // The dismissal is stored: the next check offers nothing.
        waitUntil("the next check stays quiet") {
            // Each poll runs and joins a fresh check, so the condition holds once a check sees the
            // stored dismissal.
            runBlocking { checker.scope.launch(block = PrimaryShard(4, null, checker)).join() }
            checker.stateFlow.value == NoUpdate
        }
    }
}
