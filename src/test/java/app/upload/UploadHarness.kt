package app.upload

import app.collectors.ensureLoaded
import testsupport.WAIT_MS
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import api.SettingsApi
import app.chat.UserRepository
import app.collectors.AuthInterceptor
import app.collectors.EventHub
import app.collectors.SessionStore
import app.config.HostOverride
import app.recorder.RecorderClient
import auth.TokenHolder
import device.DeviceInfo
import events.EventSink
import galsaria.RecorderGrpcKt
import io.grpc.ManagedChannel
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.ixrino.ConnectivityMonitor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import recording.RecognitionModeKind
import recording.RecordingList
import recording.RecordingRecord
import recording.RecordingStore
import recording.RecordingsFileSerializer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import session.SessionBuilder
import session.SessionData
import session.SessionDataSerializer
import session.SessionExpiry
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.UploadRoutes

/**
 * The upload side of the app as app/di builds it (ProviderFactory cases 0-21: the stores on their files, the
 * Recorder client on the channel with the auth interceptor, the coordinator with its fourteen arguments), against
 * the stand-in server, which HostOverride points the code's host names at. [restart] drops the app's scope and
 * builds it all again on the same files, as a new process does.
 */
class UploadHarness(private val context: Context, online: Boolean = true) {
    val server: StubServer = StubServer().start().install()
    val uploads: UploadRoutes.Uploads = UploadRoutes.of(server)
    val account: StubAccount = server.state.createAccount("rec@example.org", "pw")
    val recordingsDir = File(context.filesDir, "recordings")
    private val dataDir = File(context.filesDir, "datastore")

    lateinit var appScope: CoroutineScope
    lateinit var store: RecordingStore
    lateinit var coordinator: UploadCoordinator
    lateinit var sessionExpiry: SessionExpiry
    private lateinit var tokens: SessionStore
    lateinit var client: RecorderClient
    lateinit var lengthLoader: RecordingLengthLoader
    private lateinit var sessionStore: DataStore<SessionData>
    private lateinit var channel: ManagedChannel

    init {
        // The host has a network with internet access, or (offline) one without, which parks the drain loop.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        start()
    }

    fun start() {
        val dispatcher = Dispatchers.IO
        appScope = CoroutineScope(SupervisorJob() + dispatcher)
        val clock = Clock.systemUTC()
        val recordingsStore: DataStore<RecordingList> = DataStoreFactory.create(
            RecordingsFileSerializer.INSTANCE, null, emptyList(), appScope,
        ) { File(dataDir, "recordings.pb") } as DataStore<RecordingList>
        sessionStore = DataStoreFactory.create(
            SessionDataSerializer.INSTANCE, null, emptyList(), appScope,
        ) { File(dataDir, "session.pb") } as DataStore<SessionData>
        sessionExpiry = SessionExpiry(sessionStore, clock)
        store = RecordingStore(recordingsStore, sessionExpiry)
        val eventHub = EventHub()
        tokens = SessionStore(appScope, sessionExpiry)
        channel = HostOverride.channel("rec.service.example", 443)
            .keepAliveTime(30L, TimeUnit.SECONDS).keepAliveTimeout(10L, TimeUnit.SECONDS).keepAliveWithoutCalls(false)
            .maxInboundMessageSize(16777216).intercept(AuthInterceptor(tokens, eventHub)).build()
        client = RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(channel))
        val settingsApi = Retrofit.Builder().baseUrl(HostOverride.url("https://service.example/"))
            .client(OkHttpClient.Builder().addInterceptor(auth.AuthInterceptor(tokens, eventHub, TokenHolder())).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(SettingsApi::class.java)
        val userRepository = UserRepository(settingsApi, dispatcher, eventHub, AuthSessionStore(appScope, sessionExpiry), appScope)
        val connectivity = ConnectivityMonitor(context)
        lengthLoader = RecordingLengthLoader(userRepository, sessionExpiry)
        // DI's eleventh argument is a SettingsConfigStore, not written yet; the network's state stands in its place.
        @Suppress("UNCHECKED_CAST")
        coordinator = UploadCoordinator(
            context, appScope, dispatcher, store, client, BackoffDelay(), EventSink(), DeviceInfo("android 35"),
            clock, sessionExpiry, connectivity.connectedFlow as Flow<Boolean>, recordingsDir, connectivity,
            lengthLoader,
        )
    }

    /** Signs the account in, as the sign-in flow stores its session: the key is the server's session token. */
    fun signIn(fingerprint: String) = runBlocking {
        // As in the app, the session store has read the stored session (none) before anyone signs in.
        withTimeout(WAIT_MS) { tokens.ensureLoaded() }
        val token = server.state.newSession(account.id)
        sessionStore.updateData {
            val b = it.toBuilder() as SessionBuilder
            b.setKey(token)
            b.setAuthFingerprint(fingerprint)
            b.setSelectedAccountId(account.id)
            b.setSignedInAtMs(System.currentTimeMillis())
            b.build() as SessionData
        }
    }

    /** A finished recording on disk and in the store, as the recorder leaves it: `recordings/<ms>/<ms>.ogg`. */
    fun finishedRecording(ms: Long, bytes: ByteArray, fingerprint: String): File = runBlocking {
        val dir = File(recordingsDir, ms.toString()).apply { mkdirs() }
        val file = File(dir, "$ms.ogg").apply { writeBytes(bytes) }
        store.append(
            RecordingRecord(
                onDeviceStartTimeMs = ms, filename = file.name, sizeBytes = bytes.size.toLong(), durationMs = 4_000L,
                endedAtMs = ms + 4_000L, authFingerprint = fingerprint, recognitionMode = RecognitionModeKind.SINGLE_SOURCE,
            ),
        ).getOrThrow()
        file
    }

    /** The bytes the server holds for the recording's file. */
    fun onServer(serverRecordingId: Long, filename: String): ByteArray? =
        server.state.fileOfRecording(serverRecordingId, filename)?.content

    fun record(ms: Long): RecordingRecord? = runBlocking { store.getRecording(ms) }

    /** Waits until [ms]'s stored entry satisfies [done]. */
    fun awaitRecord(ms: Long, timeoutMs: Long = WAIT_MS, done: (RecordingRecord?) -> Boolean): RecordingRecord? =
        runBlocking {
            withTimeout(timeoutMs) {
                while (!done(store.getRecording(ms))) delay(20)
                store.getRecording(ms)
            }
        }

    /** Waits until [cond] holds. */
    fun await(timeoutMs: Long = WAIT_MS, cond: () -> Boolean) = runBlocking {
        withTimeout(timeoutMs) { while (!cond()) delay(20) }
    }

    /** The process ends: everything the app's scope runs stops and the files are let go; then it starts again. */
    fun restart() {
        stopApp()
        start()
    }

    private fun stopApp() {
        runBlocking { appScope.coroutineContext.job.cancelAndJoin() }
        channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
    }

    fun close() {
        stopApp()
        server.close()
    }
}
