/*
 * Checks EventBusClient against StubServer over AppNetwork, each test with a fresh server and
 * network closed again after it. A test subscribes, polls the server's record of the account's
 * topics until it matches, publishes an event and awaits it on the client's channel, then
 * unsubscribes and waits for the topics to empty.
 */
package app.eventbus

import app.config.HostOverride
import testsupport.WAIT_MS
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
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
class EventBusClientTest {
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
     * Polls every 20 ms for an exact match of the topic set; withTimeout throws once WAIT_MS
     * passes.
     */
    private suspend fun awaitTopics(accountId: Long, expected: Set<String>) = withTimeout(WAIT_MS) {
        while (server.events.topicsOf(accountId) != expected) delay(20)
    }

    @Test fun subscribedTopicReceivesTheServersEvent() = runBlocking {
        val account = server.state.createAccount("ann@example.org", "pw1")
        net.signIn(server.state.signIn("ann@example.org", "pw1")!!, account.id)
        // ProviderFactory case 66
        val client = EventBusClient(HostOverride.url("https://service.example/"), net.sessionStore, net.json, net.appScope)

        client.scheduleConnect(account.id)
        client.subscribe("recordings")
        // Publishing before the server records the subscription could drop the event, so the topic
        // set is awaited first.
        awaitTopics(account.id, setOf("recordings"))
        // UNDISPATCHED starts collecting on this thread before publish runs; runBlocking's single
        // thread would otherwise reach publish first and the event could pass before anyone
        // listens.
        val received = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(WAIT_MS) { client.eventChannel_.first() } }
        server.events.publish(account.id, "recordings", "recording.updated", buildJsonObject { put("recording_id", 7) })

        val event = received.await()
        assertEquals("recordings", event.topic)
        assertEquals("recording.updated", event.type)
        assertEquals(account.id, event.accountId)
        assertEquals(buildJsonObject { put("recording_id", 7) }, event.data)

        client.unsubscribe("recordings")
        // An empty set confirms the server dropped the topic before disconnecting.
        awaitTopics(account.id, emptySet())
        client.disconnect()
    }
}
