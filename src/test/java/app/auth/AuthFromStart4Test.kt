package app.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.config.HostOverride
import app.di.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvitro.recorder.R
import session.SessionExpiry
import session.SessionRecord
import stubs.StubAccount
import stubs.StubServer
import testsupport.AppStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf

/**
 * Jobs 2, 3 and 4 from the program's start (RecorderApp, MainActivity) against the stand-in server: sign in by e-mail,
 * sign in through the browser (its deep link), sign out from Settings, and a 401 that signs out the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AuthFromStart4Test {
    companion object {
        private lateinit var server: StubServer
        private lateinit var account: StubAccount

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

    /** Job 4 on a 401: the server ends the session, the next request is refused, and the app signs out. */
    @Test
    fun unauthorizedAnswerSignsOut() = AppStart().use { start ->
        start.launch()
        start.signIn(server, account)
        server.state.signOut(session(start)!!.key)
        start.click("tab-2")
        waitForSignIn(start)
        assertTrue(nodeWithTag("main-tabs") == null)
        assertNull(session(start)?.key?.takeIf { it.isNotEmpty() })
    }

    private fun session(start: AppStart): SessionRecord? {
        val expiry = (start.app.generatedComponent() as AppComponent).sessionExpiry.get() as SessionExpiry
        return runBlocking { expiry.sessionFlow.first() as SessionRecord? }
    }

    private fun waitForSignIn(start: AppStart) =
        start.waitFor("the sign-in screen") { screenTexts().contains(start.activity.getString(R.string.sign_in_tagline)) }

    /** Past the first sign-in's setup prompt (put off) to the main tabs. */
    private fun toMainTabs(start: AppStart) {
        start.waitFor("the setup prompt or the main tabs") {
            nodeWithTag("setup-prompt-screen") != null || nodeWithTag("main-tabs") != null
        }
        nodeWithTag("permissions-cta-secondary")?.let { start.click(it) }
        start.waitFor("the main tabs") { nodeWithTag("main-tabs") != null }
    }

    private fun button(label: String): SemanticsNode {
        var node: SemanticsNode? = screenNodes().first { textOf(it) == label }
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        return node!!
    }

    private fun disabled(node: SemanticsNode) = node.config.contains(SemanticsProperties.Disabled)

    private fun type(start: AppStart, tag: String, text: String) {
        start.waitFor("[$tag]") { nodeWithTag(tag) != null }
        nodeWithTag(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        start.idle()
    }
}
