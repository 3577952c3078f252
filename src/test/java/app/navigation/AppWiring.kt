/*
 * Builds, for tests, an AppViewModel together with the objects behind it, all on the network that
 * AuthWiring provides. Kotlin initialises the properties in declaration order, so each constructor
 * here gets only objects declared above it, and the view model, declared last, gets ten of them.
 * Several instances are shared on purpose: userRepository, keyStore, syncStateHolder,
 * eventBusClient, chatSession and connectivity each go to more than one consumer. A test signs in
 * only after awaitStartSignOut returns. close() cancels the view model's scope and then closes the
 * auth wiring.
 */
package app.navigation

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import api.SettingsApi
import app.audio.RecorderController
import app.auth.AuthWiring
import app.chat.UserRepository
import app.config.ChannelHolder
import app.recorder.RecorderClient
import app.upload.BackoffDelay
import app.upload.RecordingLengthLoader
import app.upload.UploadCoordinator
import device.DeviceInfo
import events.EventSink
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import net.ixrino.ConnectivityMonitor
import stubs.StubServer
import testsupport.awaitStartSignOut
import testsupport.sessionChanges
import testsupport.waitFor
import recording.RecordingList
import recording.RecordingStore
import recording.RecordingsFileSerializer
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import java.io.File
import java.nio.file.Files
import java.time.Clock

/**
 * AppViewModel with the ten arguments app/di's ServiceProvider (id 0) gives it, each built as ProviderFactory's case
 * does (AuthRepository 31, ChannelHolder 53, UserRepository 21, RecorderController 55, RecordingStore 2,
 * UploadCoordinator 0, ConnectivityMonitor 19, EventHub 12, SessionExpiry 4), on the shared testsupport.AppNetwork.
 * SyncController (id 54) as case 54 builds it from its 21 objects (cases 55, 0, 31, 21, 56, 59, 62, 68, 72, 76, 79,
 * 81, 85, 87, 89, 91, 95, 96, 97, 66, 30). app/sync's wrappers (cases 61, 67, 71, 75, 78, 80, 84) hand every call
 * on to the repository each wraps while file sync is off: that repository (the same interface) stands in its place.
 */
@Suppress("UNCHECKED_CAST")
internal class AppWiring(context: Context) : AutoCloseable {
    val auth = AuthWiring()
    /**
     * A getter, so every use reads auth.network again; nothing else in this class stores it.
     */
    val network get() = auth.network
    /** The session changes AuthRepository tells EventHub, counted from the start. */
    private val changes = sessionChanges(network.eventHub, network.appScope)
    val channelHolder = ChannelHolder()
    /** case 28 */
    val authSessionStore = AuthSessionStore(network.appScope, network.sessionExpiry)
    val userRepository = UserRepository(
        network.retrofit.create(SettingsApi::class.java), network.dispatcher, network.eventHub,
        authSessionStore, network.appScope,
    )
    /**
     * The one monitor given to the upload coordinator, the file-sync orchestrator and the view
     * model. Tests flip its connected value to drop and restore the network for all three.
     */
    val connectivity = ConnectivityMonitor(context)
    private val recordingsStore: DataStore<RecordingList> = DataStoreFactory.create(
        RecordingsFileSerializer.INSTANCE, null, emptyList(), network.appScope,
    ) { File(Files.createTempDirectory("recordings").toFile(), "recordings.pb") } as DataStore<RecordingList>
    val recordingStore = RecordingStore(recordingsStore, network.sessionExpiry)
    // DI's eleventh argument (SettingsConfigStore, case 16) is not written yet; the network's state stands in its place.
    val uploadCoordinator = UploadCoordinator(
        context, network.appScope, network.dispatcher, recordingStore,
        RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(network.managedChannel)), BackoffDelay(), EventSink(),
        DeviceInfo("android 35"), Clock.systemUTC(), network.sessionExpiry, connectivity.connectedFlow as Flow<Boolean>,
        File(context.filesDir, "recordings"), connectivity, RecordingLengthLoader(userRepository, network.sessionExpiry),
    )
    val recorderController = RecorderController(context, network.dispatcher)
    /**
     * One parser that skips unknown JSON keys, passed to eventBusClient and to
     * LiveTranscriptionRepository.
     */
    private val json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
    /**
     * Retrofit's create returns a new proxy on every call, so interfaces asked for twice, such as
     * ChunkApi and FileMoveApi, give separate instances.
     */
    private fun <T> api(type: Class<T>): T = network.retrofit.create(type)
    /**
     * One key store, shared by the orchestrator, its FileSyncStore, EncryptionKeysRepository,
     * NotesRepository and FolderDocumentsRepository.
     */
    private val keyStore = ru.valvitro.recorder.core.filesync.EncryptionKeyStore(context)
    /**
     * The orchestrator and the FileSyncStore built inside its arguments get this same holder.
     */
    private val syncStateHolder = app.filesync.store.SyncStateHolder()
    /** case 66 */
    val eventBusClient = app.eventbus.EventBusClient(app.config.HostOverride.url("https://service.example/"), network.sessionStore, json, network.appScope)
    /** case 92 */
    val chatSession = app.chat.ChatSession(api(api.ConfigApi::class.java), api(media.ScreenSource::class.java), eventBusClient, network.dispatcher, network.eventHub)
    /** case 30 (its store and key store: cases 34-36) */
    val fileSyncOrchestrator = app.filesync.FileSyncOrchestrator(
        context, network.appScope, network.dispatcher, RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(network.managedChannel)),
        userRepository, authSessionStore, connectivity, app.filesync.ClockSource(), syncStateHolder,
        ru.valvitro.recorder.core.filesync.FileSyncStore(syncStateHolder, keyStore), keyStore,
    )
    val accountRepository = app.chat.AccountRepository(api(api.AuthApi::class.java), api(api.EventApi::class.java), network.dispatcher, network.eventHub)
    val servicePlanRepository = app.chat.ServicePlanRepository(api(api.ProfileApi::class.java), network.dispatcher, network.eventHub)
    /**
     * Gets Dispatchers.Default in addition to the network's dispatcher.
     */
    val encryptionKeysRepository = app.chat.EncryptionKeysRepository(
        api(api.SyncApi::class.java), userRepository, keyStore, network.dispatcher, kotlinx.coroutines.Dispatchers.Default, network.eventHub,
    )
    /**
     * The arguments are positional and must keep this order. The repositories built inline here
     * are referenced only by the controller.
     */
    val syncController = account.signout.SyncController(
        recorderController, uploadCoordinator, auth.repository, userRepository, accountRepository, servicePlanRepository,
        app.chat.RecordingsRepository(api(api.ChunkApi::class.java), userRepository, network.dispatcher, network.appScope, network.eventHub),
        app.chat.FoldersRepository(api(api.FileApi::class.java), userRepository, network.dispatcher, network.appScope, network.eventHub),
        app.chat.TranscriptsRepository(api(api.StatusApi::class.java), userRepository, network.dispatcher, network.eventHub),
        app.chat.DocumentsRepository(api(api.DocumentApi::class.java), userRepository, network.dispatcher, network.eventHub),
        app.chat.RecordingDetailRepository(api(api.ChunkApi::class.java), userRepository, network.dispatcher, network.eventHub),
        app.chat.NotesRepository(api(api.FileMoveApi::class.java), userRepository, keyStore, network.dispatcher, network.eventHub),
        app.chat.FolderDocumentsRepository(api(api.FileMoveApi::class.java), userRepository, Clock.systemUTC(), keyStore, network.dispatcher, network.appScope, network.eventHub),
        encryptionKeysRepository,
        app.chat.LiveTranscriptionRepository(api(media.AudioSource::class.java), eventBusClient, json, network.appScope, network.dispatcher, network.eventHub),
        app.chat.DefaultLiveSessionFactory(chatSession),
        app.chat.LiveStateStore(chatSession, userRepository),
        app.chat.AccountChatRepository(api(api.ConfigApi::class.java), chatSession, userRepository, network.dispatcher, network.appScope, network.eventHub),
        app.chat.SpeechToTextRepository(api(media.CameraSource::class.java), api(api.AccountApi::class.java), userRepository, network.dispatcher, network.eventHub),
        eventBusClient, fileSyncOrchestrator,
    )
    /**
     * Built last. auth.repository and the other shared objects are the same instances the sync
     * controller holds.
     */
    val viewModel = AppViewModel(
        auth.repository, syncController, channelHolder, userRepository, recorderController,
        recordingStore, uploadCoordinator, connectivity, network.eventHub, network.sessionExpiry,
    )

    /** Signed out, the start's 401 sign-outs done (testsupport's [awaitStartSignOut]), before a test signs in. */
    fun awaitStartSignOut(server: StubServer) = awaitStartSignOut(server, userRepository, changes) { waitFor(condition = it) }

    override fun close() {
        // Cancels the view model's scope, which nothing else in this class ends, before closing
        // the auth wiring.
        viewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        auth.close()
    }
}
