package app.navigation

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testsupport.WAIT_MS
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import session.SessionRecord
import stubs.StubAccount
import stubs.StubServer

/** The root view model against the stand-in server: the browser sign-in's deep link, and a 401 signing out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppViewModelTest {
    private lateinit var server: StubServer
    private lateinit var account: StubAccount
    private lateinit var wiring: AppWiring

    @Before
    fun start() {
        server = StubServer().start().install()
        account = server.state.createAccount("ann@example.com", "s3cret")
        wiring = AppWiring(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        wiring.close()
        server.close()
    }

    private fun session(): SessionRecord? = runBlocking { wiring.network.sessionExpiry.sessionFlow.first() as SessionRecord? }

    /** Runs the main looper (viewModelScope's dispatcher) until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + WAIT_MS
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun logged(message: String) = ShadowLog.getLogsForTag("AppViewModel").any { it.msg == message }

    /** Signed out, the sign-in screen shows, once the start's sign-outs are done ([AppWiring.awaitStartSignOut]). */
    private fun awaitSignedOutStart() {
        await("sign-in screen") { wiring.viewModel.userState.value == UserUiState.Connection }
        wiring.awaitStartSignOut(server)
        // What the start logged is left behind: the checks below see only what follows.
        ShadowLog.clear()
    }

    /** The deep link as MainActivity.handleDeepLink posts it to ChannelHolder. */
    private fun deepLink(uri: String) {
        wiring.channelHolder.channel.tryEmit(Uri.parse(uri))
    }

    /** The callback link with the key the browser page gives signs in; the user is then loaded. */
    @Test
    fun deepLinkWithKeySignsIn() {
        val vm = wiring.viewModel
        awaitSignedOutStart()

        val key = server.state.newSession(account.id)
        deepLink("exampleapp://callback?key=$key")

        await("signed in") { vm.userState.value is UserUiState.SignedIn }
        assertEquals(key, session()!!.key)
        await("user loaded") { vm.bootstrapState.value == BootstrapState.Ready }
        assertEquals(UserUiState.SignedIn(account.id), vm.userState.value)
        assertEquals(IdleStatus, vm.signInStatus.value)
        // The user's only account is selected without asking; no picker.
        await("account selected") { session()!!.selectedAccountId == account.id }
        assertNull(vm.accountChoices.value)

        // The setup prompt shows until it is skipped; skipping stores it in the session.
        await("setup prompt") { vm.showSetupPrompt.value }
        vm.skipSetupPrompt()
        await("prompt skipped") { !vm.showSetupPrompt.value }
        assertTrue(session()!!.permissionsScreenSeen)
    }

    /** A key the server does not know is refused by the check, which is shown; other links and a missing key change nothing. */
    @Test
    fun deepLinkRefusedOrIgnored() {
        val vm = wiring.viewModel
        awaitSignedOutStart()

        deepLink("exampleapp://callback?key=%20")
        await("missing key") { logged("deep-link missing key") }
        deepLink("otherapp://callback?key=abc")
        await("not the callback") { logged("deep-link not auth callback") }
        deepLink("exampleapp://callback?key=unknown-key")
        await("key refused") { vm.signInStatus.value == InvalidCredentialsStatus }
        // Only the callback link with a key was checked.
        assertEquals(1, server.grpcHooks.calls.count { it.first == "check" })
        assertNull(session())
        assertEquals(UserUiState.Connection, vm.userState.value)

        // Retry checks the same key again: once the server knows it, it signs in.
        server.state.sessions["unknown-key"] = account.id
        vm.retrySignIn()
        await("signed in on retry") { vm.userState.value is UserUiState.SignedIn }
        assertEquals(IdleStatus, vm.signInStatus.value)
    }

    /** A 401 from a REST call (the session ended on the server) signs out: the session is cleared, sign-in shows. */
    @Test
    fun restUnauthorizedSignsOut() {
        val vm = wiring.viewModel
        awaitSignedOutStart()
        val key = server.state.newSession(account.id)
        deepLink("exampleapp://callback?key=$key")
        await("user loaded") { vm.bootstrapState.value == BootstrapState.Ready }

        server.state.signOut(key)
        vm.retryUserBootstrap()

        await("signed out") { vm.userState.value == UserUiState.Connection }
        assertTrue(logged("auth_error_received -> signOut"))
        assertNull(session())
        assertTrue(vm.bootstrapState.value != BootstrapState.Ready)
    }

    /** A user load that fails leaves the retry state; when the network comes back, the load runs again. */
    @Test
    fun failedUserLoadIsRetriedWhenTheNetworkReturns() {
        val vm = wiring.viewModel
        awaitSignedOutStart()
        var down = true
        val userMe = server.routes.routes.first { it.method == "GET" && it.pattern == "api/v0/user/me" }.handler
        server.routes.get("api/v0/user/me") { call -> if (down) call.empty(502) else userMe(call) }

        deepLink("exampleapp://callback?key=${server.state.newSession(account.id)}")
        await("signed in") { vm.userState.value is UserUiState.SignedIn }
        await("load failed") { logged("user bootstrap failed") }
        assertEquals(BootstrapState.Idle, vm.bootstrapState.value)

        // The server is back; the connection drops and returns.
        down = false
        wiring.connectivity.connected.value = false
        shadowOf(Looper.getMainLooper()).idle()
        wiring.connectivity.connected.value = true
        await("user loaded") { vm.bootstrapState.value == BootstrapState.Ready }
        assertTrue(vm.userState.value is UserUiState.SignedIn)
    }
}
