/*
 * Exercises AuthRepository, as AuthWiring builds it over AppNetwork, against a StubServer that is
 * started fresh with one account for each test. Sign-in is driven two ways. In the browser flow,
 * RecorderViewModel queues a page Uri, the test follows that page's redirect with OkHttp, and the
 * resulting key goes to registerRecorder. The e-mail flow uses loginAndCreateSession. Results are
 * read back from the stored session through sessionExpiry.sessionFlow, and from the server's
 * session table and request log. Tests that involve the view model pump the main looper, because
 * the view model's jobs run there.
 */
package app.auth

import android.app.Application
import testsupport.WAIT_MS
import android.net.Uri
import app.signin.RecorderViewModel
import app.signin.SignInUiState
import app.signin.onEmailChange
import app.signin.signInWithBrowser
import app.transport.GrpcOk
import app.transport.InvalidCredentials
import app.transport.LoggedIn
import app.transport.SignedIn
import app.transport.SignedOut
import app.transport.GrpcRejected
import app.transport.TransportFailure
import app.config.HostOverride
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import session.SessionRecord
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var wiring: AuthWiring

    @Before
    fun start() {
        server = StubServer().start().install()
        server.state.createAccount("ann@example.com", "s3cret")
        wiring = AuthWiring()
    }

    @After
    fun stop() {
        // The wiring's network is closed first, then the server.
        wiring.close()
        server.close()
    }

    /**
     * Reads the value the session flow holds right now. The nullable cast lets an empty store come
     * back as null, so tests can assert that nothing is stored.
     */
    private fun session(): SessionRecord? = runBlocking { wiring.sessionExpiry.sessionFlow.first() as SessionRecord? }

    /** The browser page the view model queues signs in and redirects with a key; the key signs in. */
    @Test
    fun browserSignInKeySignsIn() {
        val viewModel = RecorderViewModel(UploadWorker(), wiring.repository)
        viewModel.signInWithBrowser()
        // signInWithBrowser queues its work on the main looper. Idling the looper lets the page
        // reach eventFlow before the timed wait below.
        shadowOf(Looper.getMainLooper()).idle()
        // The first event is expected to be the auth page Uri. withTimeout bounds the wait by
        // WAIT_MS, so a missing event fails the test instead of hanging it.
        val page = runBlocking { withTimeout(WAIT_MS) { viewModel.eventFlow.first() as Uri } }
        assertEquals("exampleapp://callback", page.getQueryParameter("callback"))

        // The browser: the page, signed in with the account's e-mail and password, redirects to the callback.
        val url = HostOverride.url(page.toString()) + "&email=ann%40example.com&password=s3cret"
        // Redirects are not followed. The server's redirect answer itself comes back, and its
        // Location header, the callback link carrying the key, is read instead of fetched.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        val link = Uri.parse(redirect)
        assertEquals("exampleapp", link.scheme)
        val key = link.getQueryParameter("key")!!

        // The key issued by the page must be accepted with GrpcOk and must also leave a stored
        // SessionRecord under that same key.
        assertEquals(GrpcOk, runBlocking { wiring.repository.registerRecorder(key) })
        val stored = session()!!
        assertEquals(key, stored.key)
        assertTrue(stored.sessionDataJson.contains("ann@example.com"))
        assertEquals(SignedIn(key), runBlocking { wiring.repository.authFlow.first() })
    }

    @Test
    fun sessionKeyIsTheTokensDigestAndTheTempSessionEnds() = runBlocking {
        assertEquals(LoggedIn, wiring.repository.loginAndCreateSession("ann@example.com", "s3cret"))
        val stored = session()!!
        // The fingerprint is expected to be the first 16 hex characters of the key's SHA-256
        // digest. Each byte formats as two lowercase hex digits, so 16 characters cover the
        // digest's first 8 bytes.
        val digest = MessageDigest.getInstance("SHA-256").digest(stored.key.toByteArray())
        assertEquals(digest.joinToString("") { "%02x".format(it) }.substring(0, 16), stored.authFingerprint)
        assertTrue(stored.signedInAtMs > 0)
        // Only the recorder's own session is left on the server; the temporary token is cleared.
        assertEquals(setOf(stored.key), server.state.sessions.keys)
        assertNull(wiring.tokenHolder.token.get())
        assertTrue(server.requestLog.contains("POST /api/v0/auth/logout"))
    }

    @Test
    fun loginFailuresStoreNothing() = runBlocking {
        // 403 is wrong credentials; any other failure is a transport failure.
        assertEquals(InvalidCredentials, wiring.repository.loginAndCreateSession("ann@example.com", "wrong"))
        // Replaces the recorder-session route with an empty 500 answer. The login itself still
        // succeeds, but creating the recorder session fails.
        server.routes.post("api/v0/recorder-session") { call -> call.empty(500) }
        val failed = wiring.repository.loginAndCreateSession("ann@example.com", "s3cret")
        assertTrue(failed is TransportFailure)
        // The temporary session was ended even though the recorder session failed.
        assertTrue(server.state.sessions.isEmpty())
        assertNull(session())
    }

    @Test
    fun unknownKeyIsRefusedAndStoresNothing() = runBlocking {
        val result = wiring.repository.registerRecorder("no-such-key")
        // An unknown key maps to GrpcRejected rather than to a transport failure.
        assertEquals(GrpcRejected, result)
        assertNull(session())
    }

    /** Sign out, as far as it is built: logout ends the session, and the sign-in form is reset once. */
    @Test
    fun logoutClearsTheSessionAndResetsTheForm() {
        val viewModel = RecorderViewModel(UploadWorker(), wiring.repository)
        runBlocking { wiring.repository.loginAndCreateSession("ann@example.com", "s3cret") }
        val looper = shadowOf(Looper.getMainLooper())
        // The view model's auth-flow job (on the main looper) sees the signed-in state the store now holds.
        waitFor(looper) { runBlocking { wiring.repository.authFlow.first() } is SignedIn }
        // One more idle after the condition holds, so any work the view model queued on seeing
        // SignedIn runs before the form is edited.
        looper.idle()
        // Typing into the form changes its state from the default. A default SignInUiState
        // afterwards can then only come from the logout's reset.
        viewModel.onEmailChange("typed@example.com")
        runBlocking { wiring.repository.logout() }
        assertNull(session())
        assertEquals(SignedOut, runBlocking { wiring.repository.authFlow.first() })
        // The reset happens on the main looper, so it is polled for rather than asserted at once.
        waitFor(looper) { (viewModel.uiState.value as SignInUiState) == SignInUiState() }
    }

    /**
     * Polls every 20 ms and idles the looper before each check, so queued main-thread work runs
     * between checks. The condition is always checked after an idle before the deadline is tested,
     * and the method throws AssertionError once WAIT_MS has passed.
     */
    private fun waitFor(looper: org.robolectric.shadows.ShadowLooper, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            looper.idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }
}
