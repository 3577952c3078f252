@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package ru.valvitro.recorder

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.awaitCancellation
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubAccount
import stubs.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Job 1, the start: RecorderApp (the manifest's application) and MainActivity as the host starts them, against the
 * stand-in server (the one setting, recorder.hosts, points the code's host names at it). Signed out the sign-in screen
 * shows; the browser sign-in's deep link signs in and the main tabs show. A PNG of each screen is saved under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        private lateinit var server: StubServer
        private lateinit var account: StubAccount

        /** Before the application is created: its start-up jobs reach the server at once. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().start().install()
            account = server.state.createAccount("ann@example.com", "s3cret")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }

    /** Infinite animations (the progress indicators) never run: each frame would ask for the next at once. */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Test
    fun startsSignedOutThenSignsInToTheMainTabs() {
        val app = ApplicationProvider.getApplicationContext<RecorderApp>()
        // RecorderApp.onCreate launched its start-up jobs: the recovery scan, the file-sync jobs (the upload
        // coordinator's and the update check's launches have no flag to read).
        assertTrue(app.recoveryScanner.running.get())
        assertTrue(app.fileSyncOrchestrator.running.get())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val previous = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            waitFor("the sign-in screen") { texts(activity).contains(activity.getString(R.string.sign_in_tagline)) }
            assertTrue(nodeWithTag(activity, "main-tabs") == null)
            savePng(activity, "start-signed-out.png")

            // The browser sign-in ends on the app's callback link with the session key.
            val key = server.state.newSession(account.id)
            activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://callback?key=$key")))

            // First sign-in: the setup prompt shows until it is put off.
            waitFor("the setup prompt") { nodeWithTag(activity, "setup-prompt-screen") != null }
            click(nodeWithTag(activity, "permissions-cta-secondary")!!)

            waitFor("the main tabs") { nodeWithTag(activity, "main-tabs") != null }
            assertTrue(nodeWithTag(activity, "tab-0") != null && nodeWithTag(activity, "tab-3") != null)
            savePng(activity, "start-signed-in.png")
        } finally {
            WindowRecomposerPolicy.setFactory(previous)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun root(activity: MainActivity): RootForTest? = findRoot(activity.window.decorView)

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> =
        root(activity)?.semanticsOwner?.getAllSemanticsNodes(false).orEmpty()

    private fun texts(activity: MainActivity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodeWithTag(activity: MainActivity, tag: String): SemanticsNode? =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The screen as the window shows it, drawn into a bitmap and written as PNG under target/. */
    private fun savePng(activity: MainActivity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name)
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }
}
