/*
 * Composes the sign-in route against a stub server that knows one account, with a view model built
 * over an upload worker and the auth wiring's repository. The key-check status comes from Compose
 * state, so tests switch it by assignment, and onRetry only counts its calls. Tests type through
 * each field's SetText action and press buttons found by their merged label text, settling with
 * idle() after each step. Success is read back from the stored session and from the stub's request
 * log.
 */
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.signin

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.auth.AuthWiring
import app.auth.UploadWorker
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.navigation.IdleStatus
import app.navigation.InvalidCredentialsStatus
import app.navigation.SignInStatus
import app.navigation.TransportFailedStatus
import app.navigation.ValidatingStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionRecord
import stubs.StubServer
import testsupport.idle
import testsupport.mergedScreenNodes
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.textOf
import testsupport.waitFor

/** The sign-in route composed under Robolectric, its view model built as app/di's ServiceProvider builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInScreenTest {
    private lateinit var server: StubServer
    private lateinit var wiring: AuthWiring
    private var factory: WindowRecomposerFactory? = null
    private lateinit var activity: ComponentActivity
    /**
     * Read in the setContent lambda, so assigning a new status recomposes the route.
     */
    private val status = mutableStateOf<SignInStatus>(IdleStatus)
    private var retries = 0

    /** Infinite animations (the progress indicator) never run: each frame would ask for the next at once. */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        server = StubServer().start().install()
        // The only credentials the stub knows; any other password is refused.
        server.state.createAccount("ann@example.com", "s3cret")
        wiring = AuthWiring()
        val viewModel = RecorderViewModel(UploadWorker(), wiring.repository)
        // Set before the activity is built and its content set, so the window's recomposer comes
        // from this factory and uses the animation policy above.
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SignInRoute(viewModel, status.value, onRetry = { retries++ }) }
        idle()
    }

    @After
    fun stop() {
        // Restores the previous global factory, then closes the wiring and the server.
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
        server.close()
    }

    /** The right e-mail and password sign in and store the session. */
    @Test
    fun rightEmailAndPasswordSignIn() {
        // The e-mail is typed with spaces around it, and sign-in must still succeed.
        type("sign-in-email", " ann@example.com ")
        type("sign-in-password", "s3cret")
        click("Sign in")
        waitFor { session() != null }
        assertTrue(session()!!.sessionDataJson.contains("ann@example.com"))
        // Sign-in must also have reached the recorder-session endpoint of the stub.
        assertTrue(server.requestLog.contains("POST /api/v0/recorder-session"))
    }

    @Test
    fun wrongPasswordShowsItsErrorAndTypingClearsIt() {
        type("sign-in-email", "ann@example.com")
        type("sign-in-password", "wrong")
        click("Sign in")
        waitFor { nodeWithTag("sign-in-password-error") != null }
        // The message is shown under the password field.
        assertEquals("Wrong e-mail or password.", textOf(nodeWithTag("sign-in-password-error")!!))
        assertNull(session())
        // The button is back for another try; a typed character clears the error.
        assertTrue(enabled("Sign in"))
        type("sign-in-password", "wrong2")
        assertNull(nodeWithTag("sign-in-password-error"))
    }

    @Test
    fun unreachableServerShowsTheTransportError() {
        // For this test only, the login route answers 502 with an empty body, and the screen must
        // show the transport text for it.
        server.routes.post("api/v0/auth/login-email") { call -> call.empty(502) }
        type("sign-in-email", "ann@example.com")
        type("sign-in-password", "s3cret")
        click("Sign in")
        waitFor { nodeWithTag("sign-in-password-error") != null }
        assertEquals("Could not reach the server. Check the connection.", textOf(nodeWithTag("sign-in-password-error")!!))
    }

    @Test
    fun emptyFieldsAreRefused() {
        // Nothing typed, a blank e-mail, or no password: the button stays disabled.
        assertFalse(enabled("Sign in"))
        // SetText replaces the whole field, so each call sets the text rather than appending to
        // it.
        type("sign-in-email", "   ")
        type("sign-in-password", "s3cret")
        assertFalse(enabled("Sign in"))
        type("sign-in-email", "ann@example.com")
        type("sign-in-password", "")
        assertFalse(enabled("Sign in"))
        // A password of spaces is still a password.
        type("sign-in-password", "   ")
        assertTrue(enabled("Sign in"))
    }

    /** Sign-in from the screen: the browser button opens the auth page, which calls back to the manifest's scheme. */
    @Test
    fun browserButtonOpensTheAuthPage() {
        click("Sign in with the browser")
        // peekNextStartedActivity waits without consuming the intent; nextStartedActivity then
        // takes it off the queue.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the part before the query is compared, and the callback is checked as its own query
        // parameter.
        assertEquals("https://recorder.example/app/recorder-auth", intent.data.toString().substringBefore('?'))
        assertEquals("exampleapp://callback", intent.data!!.getQueryParameter("callback"))
    }

    @Test
    fun keyCheckStatusesShowTheirSurface() {
        // While a key is checked, the fields and the browser button are locked.
        status.value = ValidatingStatus
        idle()
        // Disabled is checked on the field's own node, while the browser button must be gone from
        // the merged tree, not merely disabled.
        assertTrue(nodeWithTag("sign-in-email")!!.config.contains(SemanticsProperties.Disabled))
        assertTrue(mergedScreenNodes().none { textOf(it) == "Sign in with the browser" })
        // A refused key has its own text; any other failure falls back to the transport text; retry asks again.
        status.value = InvalidCredentialsStatus
        idle()
        assertTrue(screenNodes().any { textOf(it) == "The sign-in link is no longer valid." })
        status.value = TransportFailedStatus(RuntimeException("down"))
        idle()
        assertTrue(screenNodes().any { textOf(it) == "Could not reach the server. Check the connection." })
        // The retry button must exist for TransportFailedStatus and must call onRetry exactly
        // once.
        click("Try again")
        assertEquals(1, retries)
    }

    /**
     * first() takes the flow's current value; null means no session is stored.
     */
    private fun session(): SessionRecord? = runBlocking { wiring.sessionExpiry.sessionFlow.first() as SessionRecord? }

    /**
     * Merged nodes let a button's child text count as its label; first() throws when no clickable
     * node has that label, so enabled() and click() fail on a missing button.
     */
    private fun button(label: String): SemanticsNode =
        mergedScreenNodes().first { it.config.contains(SemanticsActions.OnClick) && textOf(it) == label }

    private fun enabled(label: String): Boolean = !button(label).config.contains(SemanticsProperties.Disabled)

    private fun click(label: String) {
        // Invokes the click action directly, without checking that the button is enabled, then
        // settles.
        button(label).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(tag: String, text: String) {
        nodeWithTag(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
