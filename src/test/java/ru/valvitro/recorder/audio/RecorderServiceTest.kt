/*
 * Tests RecorderService on its own, with no screen. setUp builds the store, the upload
 * coordinator, the gRPC client and a RecorderController, signs an account in on the test server,
 * and assigns them all to the service before create(). The tests deliver intents straight to
 * onStartCommand, including the intents saved in the notification's PendingIntents, and wait on
 * the controller's recording state. Results are read back from the RecordingStore, the recordings
 * directory, the server's state and, for the heartbeat, ProgressHeartbeat's return value. The
 * delivered counter fed by the microphone shadows gives both the audio-flow checks and the
 * expected duration.
 */
package ru.valvitro.recorder.audio

import android.app.Application
import testsupport.awaitAudio
import testsupport.WAIT_MS
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.test.core.app.ApplicationProvider
import api.SettingsApi
import app.audio.ActiveState
import app.audio.IdleState
import app.audio.MicSourceFactory
import app.audio.PausedState
import app.audio.ProgressHeartbeat
import app.audio.RecorderController
import app.audio.RecordState
import app.audio.RecorderServiceCompanion
import app.audio.RecordingCancelled
import app.audio.StartingState
import app.audio.StateMarker
import app.audio.WiredMicFinder
import app.chat.UserRepository
import app.collectors.EventHub
import app.config.HostOverride
import app.recorder.RecorderClient
import app.upload.BackoffDelay
import app.upload.RecordingLengthLoader
import app.upload.UploadClosureState
import app.upload.UploadCoordinator
import device.DeviceInfo
import events.EventSink
import galsaria.RecorderGrpcKt
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.stub.MetadataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.ixrino.ConnectivityMonitor
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import recording.RecordingList
import recording.RecordingStore
import recording.RecordingsFileSerializer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import session.SessionDataSerializer
import session.SessionExpiry
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.RecorderRoutes
import testsupport.AppNetwork
import app.chat.LiveTranscriptionRepository
import app.eventbus.EventBusClient
import testsupport.microphoneAndEncoder
import java.io.File
import java.time.Clock
import java.util.concurrent.atomic.AtomicLong

/**
 * The Record tab's job through RecorderService: start, pause and resume from the notification's actions, stop
 * through RecorderController, cancel; the recording in the store; the heartbeat against the stand-in server.
 * The service's members are the objects app/di builds for them; the microphone and the encoder are Robolectric's
 * AudioRecord, MediaCodec and MediaMuxer shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecorderServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Fed by the microphone shadows that microphoneAndEncoder installs; stored durations are
     * checked against it.
     */
    private val delivered = AtomicLong()
    private lateinit var server: StubServer
    private lateinit var net: AppNetwork
    private lateinit var account: StubAccount
    private lateinit var store: RecordingStore
    private lateinit var sessionExpiry: SessionExpiry
    /**
     * Where each recording gets its folder, recordingsDir/<startedAtMs>.
     */
    private lateinit var recordingsDir: File
    /**
     * Shared by the test and the service: every wait polls its recordingState, and stopRecording
     * sends the stop intent.
     */
    private lateinit var controller: RecorderController
    private lateinit var serviceController: ServiceController<RecorderService>
    private lateinit var service: RecorderService

    @Before
    fun setUp() {
        microphoneAndEncoder(delivered)
        server = StubServer().start().install()

        // As app/di builds them (ProviderFactory cases 0, 2-9, 20-22, 55, 113, 115; the network through
        // testsupport.AppNetwork), with a signed-in account on the stand-in server.
        net = AppNetwork()
        account = server.state.createAccount("owner@example.org", "pw1")
        // Signed in before anything below takes net's session objects.
        net.signIn(server.state.signIn("owner@example.org", "pw1")!!, account.id)
        val clock = Clock.systemUTC()
        sessionExpiry = net.sessionExpiry
        @Suppress("UNCHECKED_CAST")
        val recordings = DataStoreFactory.create(
            serializer = RecordingsFileSerializer.INSTANCE as Serializer<RecordingList>,
            scope = appScope,
            produceFile = { File(context.filesDir, "recordings.pb") },
        )
        // The store reads the recordings.pb DataStore and gets the same sessionExpiry as the
        // service.
        store = RecordingStore(recordings as DataStore<RecordingList>, sessionExpiry)
        recordingsDir = File(context.filesDir, "recordings")
        // One client for both the coordinator and the service, over net's managed channel.
        val recorderClient = RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel))
        val userRepository = UserRepository(
            net.retrofit.create(SettingsApi::class.java), Dispatchers.IO, net.eventHub, AuthSessionStore(net.appScope, sessionExpiry), net.appScope,
        )
        val connectivity = ConnectivityMonitor(context)
        // connectedFlow is cast to StateFlow<Boolean>, the type the coordinator takes.
        @Suppress("UNCHECKED_CAST")
        val coordinator = UploadCoordinator(
            context, net.appScope, Dispatchers.IO, store, recorderClient, BackoffDelay(), EventSink(), DeviceInfo("android"), clock,
            sessionExpiry, connectivity.connectedFlow as StateFlow<Boolean>, recordingsDir, connectivity,
            RecordingLengthLoader(userRepository, sessionExpiry),
        )
        // Runs on Dispatchers.Default; awaitState in this class polls without running the main
        // looper.
        controller = RecorderController(context, Dispatchers.Default)

        serviceController = Robolectric.buildService(RecorderService::class.java)
        service = serviceController.get()
        // Every field is assigned before create() below, so whatever onCreate reads is already
        // set.
        service.injected = true
        service.recordingStore = store
        service.sessionStore = sessionExpiry
        service.clock = clock
        service.recordingsDir = recordingsDir
        service.recorderController = controller
        service.audioSourceFactory = MicSourceFactory()
        service.usbAudioDeviceLocator = WiredMicFinder(context)
        service.recorderClient = recorderClient
        service.uploadCoordinator = coordinator
        serviceController.create()
    }

    @After
    fun tearDown() {
        // Clears the AudioRecord shadow's static source, so the next test installs its own.
        ShadowAudioRecord.clearSource()
        appScope.cancel()
        net.close()
        server.close()
    }

    /**
     * Robolectric does not run a service for startService, so each intent reaches the service
     * through this call, always with start id 1.
     */
    private fun deliver(intent: Intent) {
        service.onStartCommand(intent, 0, 1)
    }

    /** The intent behind the notification's action with this title. */
    private fun actionIntent(notification: Notification, title: String): Intent {
        // The first action whose title matches exactly, else NoSuchElementException; the shadow's
        // savedIntent is the intent the PendingIntent would send.
        val action = notification.actions.first { it.title.toString() == title }
        return shadowOf(action.actionIntent).savedIntent
    }

    private fun awaitState(timeoutMs: Long = WAIT_MS, predicate: (StateMarker) -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Sleeps 10 ms between checks, without running the main looper; on timeout the failure
        // names the state reached.
        while (!predicate(controller.recordingState.value)) {
            check(System.currentTimeMillis() < end) { "state stayed ${controller.recordingState.value}" }
            Thread.sleep(10)
        }
    }

    private fun startRecording() {
        // StartingState first, the state the tab puts the controller in before the service
        // receives START.
        controller.onRecordingState(StartingState)
        deliver(
            Intent(context, RecorderService::class.java)
                .setAction(RecorderServiceCompanion.ACTION_START)
                .putExtra(RecorderServiceCompanion.EXTRA_CAPTURE_MODE, "SINGLE_SOURCE"),
        )
        // Returns once ActiveState is reached, so callers can read startedAtMs.
        awaitState { it is ActiveState }
    }

    @Test
    fun uploadOnlyServiceStopsOnceNoUploadWorkIsLeft() {
        // Upload-only start, with no recording running and nothing queued for upload.
        deliver(Intent(context, RecorderService::class.java).setAction(RecorderServiceCompanion.ACTION_START_UPLOAD_ONLY))
        // The coordinator has no pending work and nothing records: the service leaves the foreground and stops.
        val end = System.currentTimeMillis() + WAIT_MS
        // Polled because the stop comes asynchronously; isStoppedBySelf turns true once the
        // service calls stopSelf.
        while (!shadowOf(service).isStoppedBySelf) {
            check(System.currentTimeMillis() < end) { "the upload-only service did not stop" }
            Thread.sleep(10)
        }
        assertEquals(RecordState.IDLE, service.recordingState)
    }

    @Test
    fun recordTabRecordingIsPausedResumedAndStoppedIntoTheStore() = runBlocking {
        startRecording()
        val ms = (controller.recordingState.value as ActiveState).startedAtMs
        // The notification the service went into the foreground with; its Pause action is used
        // below.
        val foreground = shadowOf(service).lastForegroundNotification
        assertEquals(RecorderServiceCompanion.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        awaitAudio(delivered, 300)

        // Pause and resume come back to the service from the notification's actions.
        deliver(actionIntent(foreground, "Pause"))
        awaitState { it is PausedState }
        // The counter must not move during the 200 ms of the pause.
        val atPause = delivered.get()
        Thread.sleep(200)
        assertEquals(atPause, delivered.get())
        // The Resume action is on the notification as posted after the pause, read from
        // NotificationManager under NOTIFICATION_ID; the one saved earlier is the start's.
        val pausedNotification = shadowOf(context.getSystemService(NotificationManager::class.java))
            .getNotification(RecorderServiceCompanion.NOTIFICATION_ID)
        deliver(actionIntent(pausedNotification, "Resume"))
        awaitState { it is ActiveState }
        awaitAudio(delivered, 300)

        // Stop goes through the controller, which starts the service with STOP_RECORDING.
        controller.stopRecording()
        val stop = shadowOf(context).nextStartedService
        assertEquals(RecorderServiceCompanion.ACTION_STOP, stop.action)
        deliver(stop)
        awaitState { it == IdleState }

        val record = store.getRecording(ms)
        assertNotNull(record)
        val file = File(File(recordingsDir, ms.toString()), "rec_$ms.ogg")
        assertEquals(file.name, record!!.filename)
        assertTrue(file.length() > 0)
        assertEquals(file.length(), record.sizeBytes)
        // Integer division at 48 000 a second: 28 800 delivered is 600 ms, the floor the next line
        // asks for.
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)
        assertTrue(record.durationMs >= 600L)
    }

    @Test
    fun cancelFromTheNotificationDiscardsTheRecording() = runBlocking {
        startRecording()
        val ms = (controller.recordingState.value as ActiveState).startedAtMs
        // The entry exists as soon as recording begins, so its removal below is a real change.
        assertNotNull(store.getRecording(ms))
        awaitAudio(delivered, 200)
        deliver(actionIntent(shadowOf(service).lastForegroundNotification, "Cancel recording"))
        // The state may pass through RecordingCancelled before IdleState, so either one ends this
        // wait and the next waits for idle.
        awaitState { it == IdleState || it is RecordingCancelled }
        awaitState { it == IdleState }
        val end = System.currentTimeMillis() + WAIT_MS
        // Removal from the store can lag the idle state, so it is polled for up to WAIT_MS before
        // the assertion.
        while (store.getRecording(ms) != null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertNull(store.getRecording(ms))
        assertFalse(File(recordingsDir, ms.toString()).exists())
    }

    @Test
    fun headsetModeWithoutUsbMicRecordsTheBuiltInMicIntoTwoChannels() = runBlocking {
        // HEADSET mode with no USB mic set up in this test, so the built-in mic is recorded.
        controller.onRecordingState(StartingState)
        deliver(
            Intent(context, RecorderService::class.java)
                .setAction(RecorderServiceCompanion.ACTION_START)
                .putExtra(RecorderServiceCompanion.EXTRA_CAPTURE_MODE, "HEADSET"),
        )
        awaitState { it is ActiveState }
        val ms = (controller.recordingState.value as ActiveState).startedAtMs
        awaitAudio(delivered, 300)
        deliver(Intent(context, RecorderService::class.java).setAction(RecorderServiceCompanion.ACTION_STOP))
        awaitState { it == IdleState }

        val record = store.getRecording(ms)!!
        // The two-channel recording is stored with recognition mode INDEPENDENT_CHANNELS.
        assertEquals(recording.RecognitionModeKind.INDEPENDENT_CHANNELS, record.recognitionMode)
        // The built-in mic is mono: one short a frame, written into ch0 of two-channel frames.
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)
        assertTrue(record.sizeBytes > 0)
    }

    @Test
    fun liveTranscriptShowsWhileRecording() = runBlocking {
        // ProviderFactory cases 66 (the event bus) and 89.
        val live = LiveTranscriptionRepository(
            net.retrofit.create(media.AudioSource::class.java),
            EventBusClient(HostOverride.url("https://service.example/"), net.sessionStore, net.json, net.appScope),
            net.json, net.appScope, Dispatchers.IO, net.eventHub,
        )
        startRecording()
        val ms = (controller.recordingState.value as ActiveState).startedAtMs
        // The upload coordinator opens the recording on the server and streams the file while it is recorded.
        val end = System.currentTimeMillis() + WAIT_MS
        // serverRecordingId reads 0 until the coordinator has opened the recording on the server;
        // every wait in this test counts against the one deadline set above.
        var serverId = 0L
        while (serverId == 0L) {
            check(System.currentTimeMillis() < end) { "the server recording was never opened" }
            serverId = store.getRecording(ms)?.serverRecordingId ?: 0L
            Thread.sleep(20)
        }
        // Waits until a server file of that recording holds at least twice LIVE_SEGMENT_BYTES.
        while (server.state.filesOf(account.id).none { it.recordingId == serverId && it.content.size >= 2 * RecorderRoutes.LIVE_SEGMENT_BYTES }) {
            check(System.currentTimeMillis() < end) { "no audio reached the server" }
            Thread.sleep(20)
        }

        // Follows the server recording; its state then fills with segments, and at least two are
        // awaited.
        live.follow(account.id, serverId)
        while (live.state.value.segments.size < 2) {
            check(System.currentTimeMillis() < end) { "no live transcript: ${live.state.value}" }
            Thread.sleep(20)
        }
        // The first segment spans 0 to 4 000 ms and its text begins "Speech 1 ".
        val first = live.state.value.segments.first()
        assertEquals(0L, first.startMs)
        assertEquals(4_000L, first.endMs)
        assertTrue(first.text.startsWith("Speech 1 "))
        // Later segments arrive as live events while the recording goes on.
        val seeded = live.state.value.segments.size
        while (live.state.value.segments.size <= seeded) {
            check(System.currentTimeMillis() < end) { "no live segment arrived after $seeded" }
            Thread.sleep(20)
        }
        // startedAtMs is unchanged, so the same recording kept running throughout.
        assertEquals(ms, (controller.recordingState.value as ActiveState).startedAtMs)

        deliver(Intent(context, RecorderService::class.java).setAction(RecorderServiceCompanion.ACTION_STOP))
        awaitState { it == IdleState }
        live.cancelFollow()
    }

    @Test
    fun heartbeatReportsWhetherTheServerStillTakesTheUpload() = runBlocking {
        // A second account whose session token the client below sends in an auth header.
        val account = server.state.createAccount("rec@example.com", "secret")
        val token = server.state.newSession(account.id)
        val headers = Metadata().apply { put(Metadata.Key.of("auth", Metadata.ASCII_STRING_MARSHALLER), token) }
        // Replaces the service's client with one on a HostOverride channel that attaches that
        // header to every call, so the heartbeat is made as that account.
        service.recorderClient = RecorderClient(
            RecorderGrpcKt.RecorderCoroutineStub(HostOverride.channel("rec.service.example", 443).build())
                .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers)),
        )
        // A server recording in status "recording", for which the heartbeat returns null.
        val live = server.state.createRecording(account.id, "Recording").apply { status = "recording" }

        // Open: null. Duration is the stop time's distance from the start, else the live end's.
        assertNull(ProgressHeartbeat(service, live.id, 1_000L, 0L, 3_000L, 10L, 0L, "t")())
        assertEquals(2_000L, live.durationMs)
        // With the fourth argument 5 000 the duration becomes 5 000 − 1 000 = 4 000 and
        // stoppedAtMs takes 5 000; the call before, with 0 there, gave the fifth argument's 3 000
        // − 1 000 = 2 000.
        assertNull(ProgressHeartbeat(service, live.id, 1_000L, 5_000L, 3_000L, 10L, 0L, "t")())
        assertEquals(4_000L, live.durationMs)
        assertEquals(5_000L, live.stoppedAtMs)

        // Server status upload_complete reads back as UPLOAD_CLOSED.
        live.status = "upload_complete"
        assertEquals(UploadClosureState.UPLOAD_CLOSED, ProgressHeartbeat(service, live.id, 1_000L, 0L, 6_000L, 10L, 0L, "t")())
        // An error status on a cancelled recording reads back as UPLOAD_CLOSED_ERROR.
        live.status = "error"
        live.cancelled = true
        assertEquals(UploadClosureState.UPLOAD_CLOSED_ERROR, ProgressHeartbeat(service, live.id, 1_000L, 0L, 6_000L, 10L, 0L, "t")())
        // A recording the server does not know is gone; any other failure leaves it open.
        assertEquals(UploadClosureState.GONE, ProgressHeartbeat(service, 999_999L, 1_000L, 0L, 6_000L, 10L, 0L, "t")())
        // Every gRPC call now fails with UNAVAILABLE, and the heartbeat answers null, as for an
        // open recording.
        server.grpcHooks.failWith = { Status.UNAVAILABLE }
        assertNull(ProgressHeartbeat(service, live.id, 1_000L, 0L, 6_000L, 10L, 0L, "t")())
    }
}
