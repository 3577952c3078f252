package app.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.chat.UserRepository
import app.collectors.EventHub
import app.recorder.RecorderClient
import app.settings.SettingsApi
import device.DeviceInfo
import events.EventSink
import galsaria.RecorderGrpcKt
import io.grpc.InsecureServerCredentials
import io.grpc.ManagedChannel
import io.grpc.Server
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.okhttp.OkHttpServerBuilder
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.ixrino.ConnectivityMonitor
import okhttp3.MediaType.Companion.toMediaType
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
import stubs.RecorderUploads

/**
 * The upload side of the app as app/di builds it (ProviderFactory cases 0-20: the stores on their files, the
 * Recorder client on a channel, the coordinator with its fourteen arguments), talking to the stand-in server on
 * this machine. [restart] drops the app's scope and builds it all again on the same files, as a new process does.
 */
class UploadHarness(private val context: Context, val server: RecorderUploads = RecorderUploads()) {
    private val grpc: Server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
        .addService(server).build().start()
    private val channel: ManagedChannel =
        OkHttpChannelBuilder.forAddress("localhost", grpc.port).usePlaintext().build()
    val recordingsDir = File(context.filesDir, "recordings")
    private val dataDir = File(context.filesDir, "datastore")

    lateinit var appScope: CoroutineScope
    lateinit var store: RecordingStore
    lateinit var coordinator: UploadCoordinator
    lateinit var sessionExpiry: SessionExpiry
    lateinit var client: RecorderClient
    lateinit var lengthLoader: RecordingLengthLoader

    init {
        // The host has a network with internet access.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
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
        val sessionStore: DataStore<SessionData> = DataStoreFactory.create(
            SessionDataSerializer.INSTANCE, null, emptyList(), appScope,
        ) { File(dataDir, "session.pb") } as DataStore<SessionData>
        sessionExpiry = SessionExpiry(sessionStore, clock)
        store = RecordingStore(recordingsStore, sessionExpiry)
        client = RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(channel))
        val settingsApi = Retrofit.Builder().baseUrl("http://localhost:1/")
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(SettingsApi::class.java)
        val userRepository = UserRepository(settingsApi, dispatcher, EventHub(), AuthSessionStore(appScope, sessionExpiry), appScope)
        val connectivity = ConnectivityMonitor(context)
        @Suppress("UNCHECKED_CAST")
        lengthLoader = RecordingLengthLoader(userRepository, sessionExpiry)
        coordinator = UploadCoordinator(
            context, appScope, dispatcher, store, client, BackoffDelay(), EventSink(), DeviceInfo("android 35"),
            clock, sessionExpiry, connectivity.connectedFlow as Flow<Boolean>, recordingsDir, connectivity,
            lengthLoader,
        )
        sessionStoreRef = sessionStore
    }

    private lateinit var sessionStoreRef: DataStore<SessionData>

    /** Signs [fingerprint] in, as the sign-in flow stores its session. */
    fun signIn(fingerprint: String, accountId: Long) = runBlocking {
        sessionStoreRef.updateData {
            val b = it.toBuilder() as SessionBuilder
            b.setKey("session-$fingerprint")
            b.setAuthFingerprint(fingerprint)
            b.setSelectedAccountId(accountId)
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
                id = ms, fileName = file.name, fileSize = bytes.size.toLong(), durationMs = 4_000L,
                modifiedAt = ms + 4_000L, sessionId = fingerprint, mode = RecognitionModeKind.SINGLE_SOURCE,
            ),
        ).getOrThrow()
        file
    }

    fun record(ms: Long): RecordingRecord? = runBlocking { store.getRecording(ms) }

    /** Waits until [ms]'s stored entry satisfies [done]. */
    fun awaitRecord(ms: Long, timeoutMs: Long = 20_000, done: (RecordingRecord?) -> Boolean): RecordingRecord? =
        runBlocking {
            withTimeout(timeoutMs) {
                while (!done(store.getRecording(ms))) delay(20)
                store.getRecording(ms)
            }
        }

    /** Waits until [cond] holds. */
    fun await(timeoutMs: Long = 20_000, cond: () -> Boolean) = runBlocking {
        withTimeout(timeoutMs) { while (!cond()) delay(20) }
    }

    /** The process ends: everything the app's scope runs stops and the files are let go; then it starts again. */
    fun restart() {
        runBlocking { appScope.coroutineContext.job.cancelAndJoin() }
        start()
    }

    fun close() {
        runBlocking { appScope.coroutineContext.job.cancelAndJoin() }
        channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
        grpc.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
    }
}
