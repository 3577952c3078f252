@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package testsupport

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import app.chat.UserRepository
import app.collectors.EventHub
import app.di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.valvitro.recorder.MainActivity
import ru.valvitro.recorder.RecorderApp
import session.SessionExpiry
import session.SessionRecord
import stubs.StubAccount
import stubs.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start as the host does it, for the tests that run a job from there: RecorderApp (the manifest's
 * application, created by Robolectric before each test; its onCreate builds app/di and launches the start-up jobs)
 * and MainActivity, against the stand-in server (start it and `install()` it before the application is created,
 * i.e. in @BeforeClass). Infinite animations (progress indicators) don't run: each frame would ask for the next.
 * Close it at the end of the test.
 */
class AppStart : AutoCloseable {
    val app: RecorderApp = ApplicationProvider.getApplicationContext()
    private val previous = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
        override fun createRecomposer(windowRootView: View) =
            windowRootView.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
            })
    })
    lateinit var activity: MainActivity
    private val component = app.generatedComponent() as AppComponent
    /** The session changes the app's AuthRepository tells its EventHub, counted from before the activity starts. */
    private val watch = CoroutineScope(SupervisorJob())
    private val changes = sessionChanges(component.appStateRepositoryProvider.get() as EventHub, watch)
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * The host's network comes up ([online]) or goes away. Robolectric's default network lacks the INTERNET
     * capability that ConnectivityMonitor's first query asks for, so the app starts offline until the network
     * callback it registered hears that a network is available.
     */
    fun network(online: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        shadowOf(manager).networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
        idle()
    }

    /** MainActivity started, resumed and shown, online, with the microphone granted (the permission gate passes). */
    fun launch(): AppStart {
        network(true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        return this
    }

    /**
     * Signs [account] in as the browser sign-in ends (the deep link with a session key of the server), puts the
     * first sign-in's setup prompt off, and waits for the main tabs.
     */
    fun signIn(server: StubServer, account: StubAccount): AppStart {
        deepLinkSignIn(server, account)
        return toMainTabs()
    }

    /**
     * The browser sign-in's end: the deep link with a new session key of the server for [account], once the start's
     * 401 sign-outs are done ([awaitStartSignOut]).
     */
    fun deepLinkSignIn(server: StubServer, account: StubAccount) {
        awaitStartSignOut(server, component.appSettingsProvider.get() as UserRepository, changes) { waitFor("the start's sign-outs", it) }
        val key = server.state.newSession(account.id)
        activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://callback?key=$key")))
    }

    /** Past the first sign-in's setup prompt (put off) to the main tabs. */
    fun toMainTabs(): AppStart {
        waitFor("the setup prompt or the main tabs") {
            nodeWithTag("setup-prompt-screen") != null || nodeWithTag("main-tabs") != null
        }
        nodeWithTag("permissions-cta-secondary")?.let { click(it) }
        waitFor("the main tabs") { nodeWithTag("main-tabs") != null }
        return this
    }

    /** The session as the app's own store (RecorderApp's DI) holds it now. */
    fun session(): SessionRecord? {
        val expiry = component.sessionExpiry.get() as SessionExpiry
        return runBlocking { expiry.sessionFlow.first() as SessionRecord? }
    }

    /**
     * The main looper run for 50 ms, then every compose root measured and laid out: under Robolectric's looper a
     * content that replaces another (AnimatedContent, NavDisplay on a tab switch) is otherwise left unmeasured, 0x0.
     */
    fun idle() {
        testsupport.idle()
        composeRoots().filter { (it as View).isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
    }

    /** Idles until [condition] holds, failing after [WAIT_MS]. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; on screen: ${screenTexts()}")
            Thread.sleep(20)
        }
    }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the node tagged [tag], once it shows. */
    fun click(tag: String) {
        waitFor("[$tag]") { nodeWithTag(tag) != null }
        click(nodeWithTag(tag)!!)
    }

    /** Clicks the first node whose text is [text], once it shows. */
    fun clickText(text: String) {
        waitFor("\"$text\"") { screenNodes().any { textOf(it) == text } }
        val node = screenNodes().first { textOf(it) == text }
        // The text itself may not be clickable: its nearest clickable ancestor is.
        var target: SemanticsNode? = node
        while (target != null && !target.config.contains(SemanticsActions.OnClick)) target = target.parent
        click(target ?: node)
    }

    /** The screen as the window shows it, drawn into a bitmap and written as PNG under target/ (native graphics). */
    fun savePng(name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name)
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }

    override fun close() {
        // The activity's window goes, so a later test of the class finds only its own screen.
        controller?.let { runCatching { it.pause().stop().destroy() } }
        WindowRecomposerPolicy.setFactory(previous)
        watch.cancel()
    }
}
