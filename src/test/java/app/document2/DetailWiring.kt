/*
 * Builds the real TranscriptViewModel and its repositories on one AppNetwork, aimed at a
 * StubServer started when the wiring is made, with one account on it. The repositories that
 * several parts need are lazy properties: each is built once per wiring and shared by every view
 * model from viewModel(). The sync, chat and HTTP pieces are built anew on each call. The tests
 * call signIn before viewModel so requests carry a session. close shuts the network, then the
 * server.
 */
package app.document2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import api.ChunkApi
import api.ConfigApi
import api.DocumentApi
import api.FileApi
import api.FileMoveApi
import api.FileSharingApi
import api.ScreenApi
import api.SettingsApi
import api.StatusApi
import app.chat.ChatSession
import app.chat.DocumentsRepository
import app.chat.FoldersRepository
import app.chat.LibraryItemsRepository
import app.chat.LiveStateStore
import app.chat.RecordingDetailRepository
import app.chat.SharingRepository
import app.chat.ToolsRepository
import app.chat.TranscriptsRepository
import app.chat.UserRepository
import app.config.HostOverride
import app.eventbus.EventBusClient
import app.filesync.ClockSource
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
import app.network.ClientBuilder
import app.recorder.RecorderClient
import app.sync.FileSyncRepository
import app.sync.ReadySession
import app.sync.RecordingCountFlow
import auth.AuthInterceptor
import galsaria.RecorderGrpcKt
import java.io.File
import java.nio.file.Files
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import net.ixrino.ConnectivityMonitor
import okhttp3.OkHttpClient
import recording.RecordingList
import recording.RecordingStore
import recording.RecordingsFileSerializer
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import stubs.StubAccount
import stubs.StubServer
import testsupport.AppNetwork

/**
 * TranscriptViewModel built with the arguments app/di's ServiceProvider case 9 gives it, each made by its ProviderFactory
 * case, against the stand-in server. Cases 78 (sync.SyncRepository), 71 (sync.LocalSyncSource) and 75
 * (sync.RemoteSyncSource) hand every call on to the repositories they wrap (cases 79, 72 and 76) when no file sync
 * runs: those stand in their places.
 */
internal class DetailWiring(private val context: Context) : AutoCloseable {
    /**
     * Each wiring starts its own server, so tests never share server state.
     */
    val server: StubServer = StubServer().start().install()
    /**
     * Created at construction; signIn opens a new session for this account each time it is called.
     */
    val account: StubAccount = server.state.createAccount("ann@example.org", "pw")
    val net = AppNetwork()
    private val io = Dispatchers.IO
    /**
     * A new temporary directory per wiring; it holds recordings.pb and the recordings folder.
     */
    private val dir: File = Files.createTempDirectory("detail").toFile()

    /**
     * Each call signs the shared network in with a new server session for the account.
     */
    fun signIn() = net.signIn(server.state.newSession(account.id), account.id)

    /** case 21 */
    val userRepository by lazy {
        // UserRepository gets its own AuthSessionStore here; viewModel() builds another for the
        // orchestrator.
        UserRepository(net.retrofit.create(SettingsApi::class.java), io, net.eventHub, AuthSessionStore(net.appScope, net.sessionExpiry), net.appScope)
    }

    /** case 79 (for 78) */
    val recordingDetailRepository by lazy { RecordingDetailRepository(net.retrofit.create(ChunkApi::class.java), userRepository, io, net.eventHub) }

    /** case 72 (for 71) */
    val transcriptsRepository by lazy { TranscriptsRepository(net.retrofit.create(StatusApi::class.java), userRepository, io, net.eventHub) }

    /** case 76 (for 75) */
    val documentsRepository by lazy { DocumentsRepository(net.retrofit.create(DocumentApi::class.java), userRepository, io, net.eventHub) }

    /** case 2: the recordings kept on the device (recordings.pb) */
    @Suppress("UNCHECKED_CAST")
    val recordingStore by lazy {
        // The lambda only names the file inside dir; the DataStore runs in net.appScope, so it
        // lives as long as the network.
        val data = DataStoreFactory.create(RecordingsFileSerializer.INSTANCE, null, emptyList(), net.appScope) { File(dir, "recordings.pb") }
        RecordingStore(data as DataStore<RecordingList>, net.sessionExpiry)
    }

    /** case 110: the recordings folder */
    val recordingsDir = File(dir, "recordings").apply { mkdirs() }

    fun viewModel(): TranscriptViewModel {
        val retrofit = net.retrofit
        val fileMoveApi = retrofit.create(FileMoveApi::class.java)
        val clock = Clock.systemUTC()
        // One holder per view model, shared by the orchestrator, both FileSyncStore instances,
        // FileSyncRepository, RecordingCountFlow, ReadySession and the view model, so they all
        // read the same sync state.
        val holder = SyncStateHolder()
        // The same key store backs the orchestrator and both FileSyncStore instances.
        val keyStore = EncryptionKeyStore(context)
        val orchestrator = FileSyncOrchestrator(
            context, net.appScope, io, RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel)),
            userRepository, AuthSessionStore(net.appScope, net.sessionExpiry), ConnectivityMonitor(context), ClockSource(), holder,
            FileSyncStore(holder, keyStore), keyStore,
        )
        // The event bus gets the base URL through HostOverride, like the Retrofit clients.
        val eventBus = EventBusClient(HostOverride.url("https://service.example/"), net.sessionStore, net.json, net.appScope)
        val chatSession = ChatSession(retrofit.create(ConfigApi::class.java), retrofit.create(media.ScreenSource::class.java), eventBus, io, net.eventHub)
        // case 24: the app's OkHttp client with the session interceptor
        val httpClient = OkHttpClient.Builder().addInterceptor(AuthInterceptor(net.sessionStore, net.eventHub, net.tokenHolder)).build()
        // ClientBuilder is filled through its properties after construction and needs both the
        // context and the client.
        val clientBuilder = ClientBuilder()
        clientBuilder.context = context
        clientBuilder.httpClient = httpClient
        return TranscriptViewModel(
            recordingDetailRepository,
            transcriptsRepository,
            documentsRepository,
            SharingRepository(retrofit.create(FileSharingApi::class.java), fileMoveApi, userRepository, clock, io, net.eventHub),
            ToolsRepository(retrofit.create(ScreenApi::class.java), userRepository, io, net.eventHub),
            LiveStateStore(chatSession, userRepository),
            FileSyncRepository(
                LibraryItemsRepository(fileMoveApi, retrofit.create(ChunkApi::class.java), retrofit.create(FileApi::class.java), userRepository, io, net.eventHub),
                FileSyncStore(holder, keyStore),
                holder,
            ),
            ReadySession(
                FoldersRepository(retrofit.create(FileApi::class.java), userRepository, io, net.appScope, net.eventHub),
                RecordingCountFlow(holder, net.appScope), holder, orchestrator, net.appScope,
            ),
            holder,
            recordingStore,
            FileRef(recordingsDir),
            clientBuilder,
            Dispatchers.Main,
            "https://service.example/",
        )
    }

    override fun close() {
        // The network is closed before the server, so no client is left using a server that has
        // gone.
        net.close()
        server.close()
    }
}
