/*
 * Drives the Record tab end to end under Robolectric. setUp builds the app objects through
 * AppWiring, signs an account in on the test server, and builds HomeViewModel and a
 * RecorderService from those objects, setting the service's fields by hand. It then composes
 * HomeScreen in a ComponentActivity, with frames paced by a paused Choreographer. Each test clicks
 * semantics nodes and takes the service intent the click produced from Robolectric's record of
 * started services. It hands that intent to service.onStartCommand itself, then waits on the
 * recording state held by wiring.recorderController. The view model and the service share that
 * controller and wiring.recordingStore, and the tests read the finished or discarded recording
 * from that store. The polling helpers at the end run the main looper between checks, and tearDown
 * undoes the global Compose and Robolectric settings that setUp changed.
 */
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package recorder

import android.Manifest
import testsupport.awaitAudio
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.audio.ActiveState
import app.audio.IdleState
import app.audio.MicSourceFactory
import app.audio.PausedState
import app.audio.RecorderServiceCompanion
import app.audio.StartingState
import app.audio.StateMarker
import app.audio.WiredMicFinder
import app.chat.DefaultLiveSessionFactory
import app.chat.LiveTranscriptionRepository
import app.config.HostOverride
import app.navigation.AppWiring
import app.recorder.RecorderClient
import app.settings.SettingsMessage
import app.settings.SettingsRepository
import app.settings.SettingsSerializer
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import ru.valvitro.recorder.audio.RecorderService
import stubs.StubAccount
import stubs.StubServer
import testsupport.microphoneAndEncoder
import java.io.File
import java.time.Clock
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong
import testsupport.WAIT_MS
import testsupport.idle
import testsupport.nodeWithTag
import testsupport.screenNodes

/**
 * The Record tab (RecordingScreens.kt's HomeScreen) composed under Robolectric with HomeViewModel built with the ten
 * arguments app/di's ServiceProvider gives it (the objects through the auth area's AppWiring, as ProviderFactory
 * builds them), against the stand-in server's gRPC recorder: the record button starts RecorderService through
 * androidx/lifecycle/k_2 kind 7, pause/resume/stop/cancel go to the service, the recording lands in the store.
 * The microphone and the encoder are Robolectric's AudioRecord, MediaCodec and MediaMuxer shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordTabTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Scope of the settings DataStore; SupervisorJob keeps one failed child from cancelling the
     * others, and tearDown cancels it.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Counter fed by the microphone shadows that microphoneAndEncoder installs; the tests read it
     * to see audio flow, to see it stop during a pause, and to derive the stored duration.
     */
    private val delivered = AtomicLong()
    private lateinit var server: StubServer
    private lateinit var wiring: AppWiring
    private lateinit var account: StubAccount
    private lateinit var viewModel: HomeViewModel
    private lateinit var serviceController: ServiceController<RecorderService>
    private lateinit var service: RecorderService
    private lateinit var recordingsDir: File
    private var activity: ComponentActivity? = null
    private var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null
    /**
     * The recomposer factory that was in place before setUp swapped it, kept so tearDown can put
     * it back.
     */
    private var factory: WindowRecomposerFactory? = null

    /**
     * Policy for infinite animations: the block never runs and the call suspends until its scope
     * is cancelled, so such an animation asks for no frames and idle() can return while the
     * recording screen is shown.
     */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun setUp() {
        // Installed first, before anything can open an AudioRecord or encoder, with delivered as
        // the counter those shadows feed.
        microphoneAndEncoder(delivered)
        server = StubServer().start().install()
        wiring = AppWiring(context)
        account = server.state.createAccount("owner@example.org", "pw1")
        // Signed in off the main thread, the main looper kept running (AppWiring's view model observes the session),
        // once the start's sign-outs (signed out, the first user loads are answered 401) are done.
        val token = server.state.signIn("owner@example.org", "pw1")!!
        wiring.awaitStartSignOut(server)
        // Holds any exception thrown on the sign-in thread, since a throw there would not fail the
        // test on its own.
        val failed = java.util.concurrent.atomic.AtomicReference<Throwable>()
        val signIn = Thread { runCatching { wiring.network.signIn(token, account.id) }.onFailure(failed::set) }.apply { start() }
        // Polls the thread while advancing the paused main looper 20 ms at a time, so work the
        // sign-in posts to the main thread still runs; a plain join would not run it.
        while (signIn.isAlive) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        // Rethrows on the test thread, so setUp fails with the sign-in's own cause.
        failed.get()?.let { throw it }
        // The same directory is given to the service below, and the tests expect each recording's
        // folder under it.
        recordingsDir = File(context.filesDir, "recordings")

        // ServiceProvider's HomeViewModel: RecorderController (55), SyncController (54), SettingsRepository (50),
        // the config store (16), UserRepository (21), RecordingStore (2), LiveTranscriptionRepository (89),
        // DefaultLiveSessionFactory (91), SpeechToTextRepository (97), the transcript store (80).
        @Suppress("UNCHECKED_CAST")
        val settings = SettingsRepository(
            DataStoreFactory.create(
                SettingsSerializer.INSTANCE as androidx.datastore.core.Serializer<SettingsMessage>,
                ReplaceFileCorruptionHandler { SettingsSerializer.defaultSettings },
                emptyList(),
                appScope,
            ) { File(context.filesDir, "datastore/settings.pb") } as DataStore<SettingsMessage>,
        )
        val net = wiring.network
        // Built from wiring.network's retrofit, json, app scope and event hub, as are the
        // speech-to-text and notes repositories below.
        val live = LiveTranscriptionRepository(
            net.retrofit.create(media.AudioSource::class.java), wiring.eventBusClient, net.json, net.appScope, Dispatchers.IO, net.eventHub,
        )
        // The view model gets the same recorderController and recordingStore that the service gets
        // below; that sharing is what lets a click in the tab be followed through the controller's
        // state and the store.
        viewModel = HomeViewModel(
            wiring.recorderController,
            wiring.syncController,
            settings,
            // DI's DefaultSettingsConfigStore (case 16, the recovery scan's completion): the state it gives
            // once the scan is done stands in its place.
            MutableStateFlow(true),
            wiring.userRepository,
            wiring.recordingStore,
            live,
            DefaultLiveSessionFactory(wiring.chatSession),
            app.chat.SpeechToTextRepository(
                net.retrofit.create(media.CameraSource::class.java), net.retrofit.create(api.AccountApi::class.java),
                wiring.userRepository, Dispatchers.IO, net.eventHub,
            ),
            // Case 80's RemoteRecordStore (app/sync, not built yet) wraps NotesRepository: it stands in its place.
            app.chat.NotesRepository(
                net.retrofit.create(api.FileMoveApi::class.java), wiring.userRepository,
                ru.valvitro.recorder.core.filesync.EncryptionKeyStore(context), Dispatchers.IO, net.eventHub,
            ),
        )

        // The service, its members as app/di injects them.
        serviceController = Robolectric.buildService(RecorderService::class.java)
        service = serviceController.get()
        // Every field is assigned before create() at the end, so whatever onCreate reads is
        // already set; moving create() above them would run onCreate before they are assigned.
        service.injected = true
        service.recordingStore = wiring.recordingStore
        service.sessionStore = net.sessionExpiry
        service.clock = Clock.systemUTC()
        service.recordingsDir = recordingsDir
        service.recorderController = wiring.recorderController
        service.audioSourceFactory = MicSourceFactory()
        service.usbAudioDeviceLocator = WiredMicFinder(context)
        // A gRPC client over the wiring's managed channel, so the service's calls use the same
        // channel as the rest of the wiring.
        service.recorderClient = RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel))
        service.uploadCoordinator = wiring.uploadCoordinator
        serviceController.create()

        // Granted before the screen composes, so permission checks for RECORD_AUDIO and
        // POST_NOTIFICATIONS report granted; startRules tells the view model otherwise through
        // onPermissionsResult.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // The recording's clock redraws every frame: frames come with the looper's clock (16 ms each), not at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // getAndSetFactory returns the previous factory, saved for tearDown; every window root
        // created afterwards gets a lifecycle-aware recomposer using noInfiniteAnimations, so this
        // has to come before the activity is built.
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        // setup() takes the activity through create, start and resume, so the content composes
        // into a resumed window.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
        activity!!.setContent { HomeScreen(viewModel) }
        // Lets the first composition and the view model's first loads run before a test starts
        // clicking.
        idle()
    }

    @After
    fun tearDown() {
        // The activity's window goes, so its screen asks for no frames in the next test of the class.
        controller?.let { runCatching { it.pause().stop().destroy() } }
        // The service goes as the system ends it: a recording it still runs does not read on into the next test.
        if (::serviceController.isInitialized) serviceController.destroy()
        // Clears the static source the AudioRecord shadow reads from, so the next test's
        // microphoneAndEncoder starts afresh.
        ShadowAudioRecord.clearSource()
        // The view model is never cleared through a ViewModelStore, so its scope is cancelled here
        // by hand to stop its coroutines.
        viewModel.viewModelScope.cancel()
        // WindowRecomposerPolicy is global: the factory saved in setUp goes back so later test
        // classes do not get this one.
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        // Then the app scope, the wiring and, last, the server.
        appScope.cancel()
        wiring.close()
        server.close()
    }

    /** Recording from the Record tab: record, pause, resume, stop; the .ogg of the length recorded is in the store. */
    @Test
    fun recordPauseResumeStopFromTheTab() {
        // Waits until the button has no Disabled property before clicking it.
        waitFor { nodeWithTag("record-button")?.enabled() == true }
        click(nodeWithTag("record-button")!!)
        // k_2 kind 7: Idle -> Preparing -> Starting, then START with the capture mode.
        val start = nextServiceIntent()
        assertEquals(RecorderServiceCompanion.ACTION_START, start.action)
        assertEquals("SINGLE_SOURCE", start.getStringExtra(RecorderServiceCompanion.EXTRA_CAPTURE_MODE))
        // The click alone has moved the controller to StartingState, before the service has seen
        // START.
        assertEquals(StartingState, wiring.recorderController.recordingState.value)
        // Start ids 1 to 4 rise with each command in this test, as the system would number them.
        service.onStartCommand(start, 0, 1)
        awaitState { it is ActiveState }
        // startedAtMs keys the recording in the store and names its folder and file, both checked
        // at the end.
        val ms = (wiring.recorderController.recordingState.value as ActiveState).startedAtMs
        waitFor { nodeWithTag("pause-button") != null && nodeWithTag("recording-elapsed") != null }
        // Given the delivered counter, 300 and idle, so the main looper keeps running while
        // awaitAudio waits.
        awaitAudio(delivered, 300, ::idle)

        click(nodeWithTag("pause-button")!!)
        // The pause click only yields an intent; the service acts on it here.
        service.onStartCommand(nextServiceIntent(RecorderServiceCompanion.ACTION_PAUSE), 0, 2)
        awaitState { it is PausedState }
        waitFor { nodeWithTag("resume-button") != null }
        // During the pause the counter must not move: its value now is compared with the value
        // after 200 ms of idling.
        val atPause = delivered.get()
        idleFor(200)
        assertEquals(atPause, delivered.get())

        click(nodeWithTag("resume-button")!!)
        service.onStartCommand(nextServiceIntent(RecorderServiceCompanion.ACTION_RESUME), 0, 3)
        awaitState { it is ActiveState }
        waitFor { nodeWithTag("pause-button") != null }
        awaitAudio(delivered, 300, ::idle)

        click(nodeWithTag("stop-button")!!)
        // Stop, like the other buttons, reaches the service only through the recorded intent
        // delivered here.
        service.onStartCommand(nextServiceIntent(RecorderServiceCompanion.ACTION_STOP), 0, 4)
        awaitState { it == IdleState }
        waitFor { nodeWithTag("record-button") != null }

        val record = runBlocking { wiring.recordingStore.getRecording(ms) }!!
        // The file is rec_<ms>.ogg inside a folder named by ms: for ms 1234 that is
        // recordings/1234/rec_1234.ogg.
        val file = File(File(recordingsDir, ms.toString()), "rec_$ms.ogg")
        assertEquals(file.name, record.filename)
        assertEquals(file.length(), record.sizeBytes)
        assertTrue(file.length() > 0)
        // Duration is the delivered count at 48 000 a second with integer division: 30 000
        // delivered gives 30 000 × 1000 / 48 000 = 625 ms.
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)
    }

    /** Cancel, confirmed in the tab's dialog, discards the recording. */
    @Test
    fun cancelFromTheTabDiscardsTheRecording() {
        waitFor { nodeWithTag("record-button")?.enabled() == true }
        // Same start as the first test, with nextServiceIntent checking that the action is START.
        click(nodeWithTag("record-button")!!)
        service.onStartCommand(nextServiceIntent(RecorderServiceCompanion.ACTION_START), 0, 1)
        awaitState { it is ActiveState }
        val ms = (wiring.recorderController.recordingState.value as ActiveState).startedAtMs
        waitFor { nodeWithTag("recording-cancel") != null }
        // Opens the confirmation dialog; nothing is discarded until it is confirmed.
        click(nodeWithTag("recording-cancel")!!)
        waitFor { screenNodes().any { textOf(it) == "Cancel recording" } }
        // More than one node can carry the text "Cancel recording"; the first one with an OnClick
        // action is clicked.
        click(screenNodes().first { textOf(it) == "Cancel recording" && it.config.contains(SemanticsActions.OnClick) })
        service.onStartCommand(nextServiceIntent(RecorderServiceCompanion.ACTION_CANCEL), 0, 2)
        awaitState { it == IdleState }
        // The store entry may go after the state turns idle, so its removal is polled rather than
        // checked once.
        waitFor { runBlocking { wiring.recordingStore.getRecording(ms) } == null }
        // The recording's whole folder, named by its ms, is gone as well as its store entry.
        assertFalse(File(recordingsDir, ms.toString()).exists())
    }

    /**
     * The start's rules (k_2 kind 7 and onRecordClick): without the microphone permission nothing starts and the
     * screen is asked for it; device sounds start LOOPBACK with the consent's result; a second start while one is
     * under way is ignored.
     */
    @Test
    fun startRules() {
        // Tells the view model the microphone permission was denied, so the click that follows
        // must start nothing.
        viewModel.onPermissionsResult(mapOf(Manifest.permission.RECORD_AUDIO to false))
        viewModel.onRecordClicked(false)
        idleFor(200)
        assertNull(shadowOf(context).nextStartedService)
        // The first event the view model emits within WAIT_MS must be the request for that
        // permission.
        assertTrue(runBlocking { kotlinx.coroutines.withTimeout(WAIT_MS) { viewModel.eventFlow.first() } } is RequestRecordPermission)
        assertEquals(IdleState, wiring.recorderController.recordingState.value)

        // Now granted; the loopback consent then starts the service in LOOPBACK mode.
        viewModel.onPermissionsResult(mapOf(Manifest.permission.RECORD_AUDIO to true))
        val consent = Intent("consent")
        viewModel.onLoopbackConsentGranted(consent)
        val start = nextServiceIntent(RecorderServiceCompanion.ACTION_START)
        assertEquals("LOOPBACK", start.getStringExtra(RecorderServiceCompanion.EXTRA_CAPTURE_MODE))
        // The consent's result goes along as RESULT_OK under the MP_RESULT_CODE extra, and the
        // consent intent itself under MP_DATA.
        assertEquals(android.app.Activity.RESULT_OK, start.getIntExtra("ru.example.recorder.extra.MP_RESULT_CODE", 0))
        assertNotNull(start.getParcelableExtra<Intent>("ru.example.recorder.extra.MP_DATA"))

        // Starting already: a second click sends nothing.
        viewModel.onRecordClicked(false)
        // Gives any start the second click might post 200 ms to appear; none does, and the state
        // stays StartingState.
        idleFor(200)
        assertNull(shadowOf(context).nextStartedService)
        assertEquals(StartingState, wiring.recorderController.recordingState.value)
    }

    /**
     * Polls every 20 ms for up to WAIT_MS, running the main looper each round. Reading
     * nextStartedService removes the intent from Robolectric's record, so each intent is returned
     * once. When an action is given, the intent's action must match it.
     */
    private fun nextServiceIntent(action: String? = null): Intent {
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            idle()
            val intent = shadowOf(context).nextStartedService
            if (intent != null) {
                if (action != null) assertEquals(action, intent.action)
                return intent
            }
            check(System.currentTimeMillis() < end) { "no service start" }
            Thread.sleep(20)
        }
    }

    /**
     * Checks the predicate first, so a state already reached returns at once; otherwise it runs
     * the looper and sleeps 10 ms between checks, and on timeout the failure names the state it
     * stuck in.
     */
    private fun awaitState(timeoutMs: Long = WAIT_MS, predicate: (StateMarker) -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!predicate(wiring.recorderController.recordingState.value)) {
            check(System.currentTimeMillis() < end) { "state stayed ${wiring.recorderController.recordingState.value}" }
            idle()
            Thread.sleep(10)
        }
    }

    /** For the checks that nothing happens: the looper run on for [ms]. */
    private fun idleFor(ms: Long) {
        // Measured in wall-clock time, not looper time: it keeps idling in 20 ms steps until ms
        // has passed.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    }

    /**
     * Runs the looper, then checks; on timeout the AssertionError carries the current UI state and
     * every test tag on screen.
     */
    private fun waitFor(timeoutMs: Long = WAIT_MS, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError(
                "condition not met in time; state: " + viewModel.uiStateFlow.value + " tags: " +
                    screenNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) },
            )
            Thread.sleep(20)
        }
    }

    /**
     * A node's own Text values joined together; a node with none takes its children's text joined
     * by spaces, recursively: children "Cancel" and "recording" give "Cancel recording".
     */
    private fun textOf(node: SemanticsNode): String {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }
        return own.ifEmpty { node.children.joinToString(" ") { textOf(it) }.trim() }
    }

    /**
     * A node counts as enabled whenever it lacks the Disabled property.
     */
    private fun SemanticsNode.enabled(): Boolean = !config.contains(SemanticsProperties.Disabled)

    /**
     * Invokes the node's OnClick action directly instead of a touch, then runs what the click
     * posted; a node with no OnClick fails the lookup.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(tag: String, text: String) {
        nodeWithTag(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
