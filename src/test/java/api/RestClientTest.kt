/*
 * Runs AccountRepository against a local StubServer through AppNetwork, the app's network stack,
 * under Robolectric. start() gives each test a fresh server and network, and stop() closes the
 * network before the server. One test signs in with a session the server issued and checks the
 * fetched account and the logged GET request. The other signs in with a session the server never
 * issued and expects both a failed result and an event on EventHub.
 */
package api

import app.chat.AccountRepository
import testsupport.WAIT_MS
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer
import testsupport.AppNetwork

// A plain Application hosts these clients (RecorderApp, the manifest's application, would launch its start-up jobs).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RestClientTest {
    private lateinit var server: StubServer
    private lateinit var net: AppNetwork

    @Before fun start() {
        server = StubServer().start().install()
        net = AppNetwork()
    }

    @After fun stop() {
        net.close()
        server.close()
    }

    /**
     * Both APIs come from the same Retrofit instance, and the repository shares the network's
     * dispatcher and EventHub, so the events it raises reach net.eventHub.
     */
    private fun repository() = AccountRepository(net.retrofit.create(AuthApi::class.java), net.retrofit.create(EventApi::class.java), net.dispatcher, net.eventHub)

    @Test fun accountRepositoryFetchesTheSignedInAccountFromTheServer() = runBlocking {
        val account = server.state.createAccount("ann@example.org", "pw1", "Ann")
        net.signIn(server.state.signIn("ann@example.org", "pw1")!!, account.id)

        val repository = repository()
        repository.fetchWithTimeout(account.id).getOrThrow()

        assertEquals("Ann", repository.account.value!!.name)
        assertEquals(account.id, repository.account.value!!.accountId)
        assertTrue(server.requestLog.contains("GET /api/v0/account/${account.id}"))
    }

    @Test fun aSessionTheServerDoesNotKnowFailsAndTellsEventHub() = runBlocking {
        val account = server.state.createAccount("bob@example.org", "pw2")
        net.signIn("ended-session", account.id)

        val result = repository().fetchWithTimeout(account.id)

        assertTrue(result.isFailure)
        // withTimeoutOrNull gives null if no event arrives within WAIT_MS, and the elvis operator
        // then fails the test.
        withTimeoutOrNull(WAIT_MS) { net.eventHub.eventSource.first() } ?: fail("EventHub was not told")
        // runBlocking returns its last expression, so this Unit keeps the test method's return
        // type Unit.
        Unit
    }
}
