/*
 * Exercises RecorderClient's gRPC calls against a StubServer through an AppNetwork channel, both
 * rebuilt for each test. Each test signs an account in on the server's state and on the network
 * side, then builds a fresh client over the network's managed channel. It then checks one of two
 * things: what the server stored and which token its hooks saw, or how a failed call is
 * classified. failureOf turns a RecorderException into its failure value, and grpcHooks.failWith
 * forces a server Status per method name.
 */
package app.recorder

import galsaria.CcRecorder
import testsupport.WAIT_MS
import galsaria.RecorderGrpcKt
import io.grpc.Status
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
class RecorderClientTest {
    /**
     * Created in start and closed in stop, so every test begins with empty server state and a new
     * network.
     */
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

    /** ProviderFactory cases 7 and 8. */
    private fun client() = RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel))

    /**
     * Returns the failure carried by the RecorderException that block throws; any other exception
     * escapes and ends the test with that error.
     */
    private suspend fun failureOf(block: suspend () -> Unit): DetailTab {
        try { block() } catch (e: RecorderException) { return e.failure }
        // fail always throws, so the trailing throw is never reached; it only lets the function
        // compile without returning a DetailTab.
        fail("the call did not fail"); throw AssertionError()
    }

    @Test fun startRecordingReachesTheServerWithTheSessionsAuthHeader() = runBlocking {
        val account = server.state.createAccount("ann@example.org", "pw1")
        // signIn yields null for wrong credentials, and the !! makes that fail here rather than at
        // a later assertion.
        val token = server.state.signIn("ann@example.org", "pw1")!!
        // The token must also be set on the network side, because the final assertion compares the
        // header the server saw with this same token.
        net.signIn(token, account.id)

        val info = client().startRecording(
            CcRecorder.RecordingStartedProto.newBuilder().setOnDeviceStartTimeMs(1_000L).setRecordingLabel("Standup").build(),
        )

        // The recordingId from the response keys the server's recordings map; a missing entry
        // fails through !!.
        val stored = server.state.recordings[info.recordingId]!!
        assertEquals(account.id, stored.accountId)
        assertEquals("Standup", stored.name)
        assertEquals(CcRecorder.RecordingStatusProto.RECORDING_STATUS_RECORDING, info.status)
        // calls holds method-name and token pairs; last() is the newest, so this checks that the
        // recordingStarted call carried the session's token.
        assertEquals("recordingStarted" to token, server.grpcHooks.calls.last())
    }

    @Test fun unauthenticatedReachesEventHub() = runBlocking {
        val account = server.state.createAccount("bob@example.org", "pw2")
        // This token was never returned by server.state.signIn, so the server treats the call as
        // unauthenticated.
        net.signIn("ended-session", account.id)

        val failure = failureOf { client().reportProgress(CcRecorder.ProgressProto.newBuilder().setRecordingId(1).build()) }

        assertTrue(failure is AuthFailure)
        // first() suspends until EventHub emits; withTimeoutOrNull gives null after WAIT_MS, and
        // the elvis turns that into a failure.
        withTimeoutOrNull(WAIT_MS) { net.eventHub.eventSource.first() } ?: fail("EventHub was not told")
        // Makes the runBlocking block end in Unit, so the test method returns nothing.
        Unit
    }

    @Test fun failuresAreClassifiedByStatus() = runBlocking {
        val account = server.state.createAccount("cat@example.org", "pw3")
        net.signIn(server.state.signIn("cat@example.org", "pw3")!!, account.id)
        // No recording 424242 was created in this test, so completing it fails on its own, before
        // any failWith is set.
        val complete = CcRecorder.RecordingCompleteProto.newBuilder().setRecordingId(424242).build()

        assertTrue(failureOf { client().completeRecording(complete) } is Permanent)

        // failWith returns the Status to fail with, or null to let the call through; only
        // recordingComplete is affected.
        server.grpcHooks.failWith = { if (it == "recordingComplete") Status.UNAVAILABLE else null }
        assertTrue(failureOf { client().completeRecording(complete) } is Transient)

        server.grpcHooks.failWith = { if (it == "recordingComplete") Status.UNKNOWN else null }
        assertTrue(failureOf { client().completeRecording(complete) } is Unknown)
        // None of these three classified failures reached EventHub, unlike the auth failure in the
        // other test.
        assertTrue(net.eventHub.eventSource.replayCache.isEmpty())
    }
}
