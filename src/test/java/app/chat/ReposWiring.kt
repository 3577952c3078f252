package app.chat

import app.collectors.ensureLoaded
import testsupport.WAIT_MS
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import api.SettingsApi
import api.AccountApi
import media.CameraSource
import api.ChunkApi
import api.SyncApi as EncryptionKeysApi
import api.FileApi
import api.FileSharingApi
import api.FileMoveApi
import api.ProfileApi
import app.collectors.EventHub
import app.collectors.SessionStore
import app.config.HostOverride
import auth.AuthInterceptor
import auth.TokenHolder
import java.io.File
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import session.SessionBuilder
import session.SessionData
import session.SessionDataSerializer
import session.SessionExpiry

/**
 * The data layer with the arguments app/di's ProviderFactory gives it (cases 1, 4-6, 11, 12, 21-28, 36, 56-88),
 * against whatever HostOverride points the host names at (the stand-in server in the tests). The DI's Json
 * builder lambda and MainDispatcher are not in the tree: a Json that ignores unknown keys and Dispatchers.IO
 * stand for them.
 */
internal class ReposWiring(context: Context, dir: File) : AutoCloseable {
    val dispatcher = Dispatchers.IO
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    val clock: Clock = Clock.systemUTC()
    private val sessionDataStore = DataStoreFactory.create(SessionDataSerializer.INSTANCE, null, emptyList(), scope) { File(dir, "session.pb") }
    val sessionExpiry = SessionExpiry(sessionDataStore, clock)
    val eventHub = EventHub()
    val tokenHolder = TokenHolder()
    val sessionStore = SessionStore(scope, sessionExpiry)
    private val retrofit = Retrofit.Builder()
        .baseUrl(HostOverride.url("https://service.example/"))
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(sessionStore, eventHub, tokenHolder)).build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    /** case 36: the device's encryption-key store (the DI's dispatcherProvider). */
    val keyStore = EncryptionKeyStore(context)

    /** Stores a signed-in session with the token, as sign-in does, and waits until the session store holds it. */
    fun signIn(token: String, accountId: Long) = runBlocking {
        // As in the app, the session store has read the stored session (none) before anyone signs in.
        withTimeout(WAIT_MS) { sessionStore.ensureLoaded() }
        sessionDataStore.updateData {
            val b = SessionData.getDefaultInstance().toBuilder() as SessionBuilder
            b.setKey(token)
            b.setSelectedAccountId(accountId)
            b.build() as SessionData
        }
        withTimeout(WAIT_MS) { sessionStore.tokenState.first { it == token } }
    }

    /** case 21 (its error handler: case 28's AuthSessionStore). Built after sign-in: it loads the user at once. */
    val userRepository by lazy {
        UserRepository(retrofit.create(SettingsApi::class.java), dispatcher, eventHub, AuthSessionStore(scope, sessionExpiry), scope)
    }

    val fileMoveApi: FileMoveApi by lazy { retrofit.create(FileMoveApi::class.java) }

    /** case 62 */
    val recordingsRepository by lazy { RecordingsRepository(retrofit.create(ChunkApi::class.java), userRepository, dispatcher, scope, eventHub) }

    /** case 81 */
    val notesRepository by lazy { NotesRepository(fileMoveApi, userRepository, keyStore, dispatcher, eventHub) }

    /** case 85 */
    val folderDocumentsRepository by lazy { FolderDocumentsRepository(fileMoveApi, userRepository, clock, keyStore, dispatcher, scope, eventHub) }

    /** case 68 */
    val foldersRepository by lazy { FoldersRepository(retrofit.create(FileApi::class.java), userRepository, dispatcher, scope, eventHub) }

    /** case 59 */
    val servicePlanRepository by lazy { ServicePlanRepository(retrofit.create(ProfileApi::class.java), dispatcher, eventHub) }

    /** case 87 (its SyncApi is EncryptionKeysApi; the default dispatcher is Dispatchers.Default) */
    val encryptionKeysRepository by lazy {
        EncryptionKeysRepository(retrofit.create(EncryptionKeysApi::class.java), userRepository, keyStore, dispatcher, Dispatchers.Default, eventHub)
    }

    /** cases 98-100: the speech Retrofit, on its own client (no session interceptor, 60 s timeouts) */
    private val speechRetrofit = Retrofit.Builder()
        .baseUrl(HostOverride.url("https://service.example/"))
        .client(OkHttpClient.Builder().readTimeout(60, java.util.concurrent.TimeUnit.SECONDS).writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS).build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    /** case 97 */
    val speechToTextRepository by lazy {
        SpeechToTextRepository(speechRetrofit.create(CameraSource::class.java), retrofit.create(AccountApi::class.java), userRepository, dispatcher, eventHub)
    }

    /** case 102 */
    val sharingRepository by lazy {
        SharingRepository(retrofit.create(FileSharingApi::class.java), fileMoveApi, userRepository, clock, dispatcher, eventHub)
    }

    /** case 107 */
    val libraryItemsRepository by lazy {
        LibraryItemsRepository(fileMoveApi, retrofit.create(ChunkApi::class.java), retrofit.create(FileApi::class.java), userRepository, dispatcher, eventHub)
    }

    /** case 66 (the base URL as HostOverride gives it) */
    val eventBusClient by lazy { app.eventbus.EventBusClient(HostOverride.url("https://service.example/"), sessionStore, Json { ignoreUnknownKeys = true }, scope) }

    /** case 89 */
    val liveTranscriptionRepository by lazy {
        LiveTranscriptionRepository(retrofit.create(media.AudioSource::class.java), eventBusClient, Json { ignoreUnknownKeys = true }, scope, dispatcher, eventHub)
    }

    /** case 65 */
    val liveRecordingTracker by lazy {
        LiveRecordingTracker(retrofit.create(ChunkApi::class.java), userRepository, eventBusClient, scope, dispatcher, eventHub)
    }

    /** case 92 */
    val chatSession by lazy {
        ChatSession(retrofit.create(api.ConfigApi::class.java), retrofit.create(media.ScreenSource::class.java), eventBusClient, dispatcher, eventHub)
    }

    /** case 96 */
    val accountChatRepository by lazy {
        AccountChatRepository(retrofit.create(api.ConfigApi::class.java), chatSession, userRepository, dispatcher, scope, eventHub)
    }

    /** case 104 */
    val accessControlRepository by lazy { AccessControlRepository(retrofit.create(api.ActivityApi::class.java), userRepository, dispatcher, eventHub) }

    /** case 72 */
    val transcriptsRepository by lazy { TranscriptsRepository(retrofit.create(api.StatusApi::class.java), userRepository, dispatcher, eventHub) }

    /** case 56 */
    val accountRepository by lazy { AccountRepository(retrofit.create(api.AuthApi::class.java), retrofit.create(api.EventApi::class.java), dispatcher, eventHub) }

    /** case 76 */
    val documentsRepository by lazy { DocumentsRepository(retrofit.create(api.DocumentApi::class.java), userRepository, dispatcher, eventHub) }

    /** case 79 */
    val recordingDetailRepository by lazy { RecordingDetailRepository(retrofit.create(ChunkApi::class.java), userRepository, dispatcher, eventHub) }

    override fun close() {
        scope.cancel()
    }
}
