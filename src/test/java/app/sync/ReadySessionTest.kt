package app.sync

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import api.SettingsApi
import api.FileApi
import app.chat.FolderTreeRoot
import app.chat.FoldersRepository
import app.chat.UserRepository
import app.collectors.EventHub
import app.collectors.SessionStore
import app.config.HostOverride
import app.filesync.ClockSource
import app.filesync.FileSyncOrchestrator
import app.filesync.store.LibraryFolder
import app.filesync.store.LibraryIndex
import app.filesync.store.SyncStateHolder
import app.recorder.RecorderClient
import auth.AuthInterceptor
import auth.TokenHolder
import galsaria.RecorderGrpcKt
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
import net.ixrino.ConnectivityMonitor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import session.SessionBuilder
import session.SessionData
import session.SessionDataSerializer
import session.SessionExpiry
import stubs.StubServer

/**
 * The library tab's folder tree (ReadySession, DI binding 67) built with the arguments app/di gives
 * it, against the stand-in server: the server's tree, and the local copy's while file sync runs.
 */
@RunWith(RobolectricTestRunner::class)
// RecorderApp (the manifest's application) is not in the build yet.
@Config(application = android.app.Application::class)
class ReadySessionTest {
    private lateinit var server: StubServer
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun start() {
        server = StubServer().start().install()
    }

    @After
    fun stop() {
        appScope.cancel()
        server.close()
    }

    @Test
    fun folderTreeComesFromTheServerAndFromTheLocalCopyWhileFileSyncRuns(): Unit = runBlocking {
        val account = server.state.createAccount("ann@example.com", "secret")
        val token = server.state.newSession(account.id)
        server.state.createFolder(account.id, "Work")
        val context = ApplicationProvider.getApplicationContext<Context>()

        // app/di: the signed-in session (bindings 4, 5, 10, 11), REST (22-25), gRPC (7-9).
        @Suppress("UNCHECKED_CAST")
        val sessionFile = DataStoreFactory.create(
            SessionDataSerializer.INSTANCE as androidx.datastore.core.Serializer<SessionData>,
            scope = appScope,
            produceFile = { File(context.filesDir, "datastore/session.pb") },
        )
        sessionFile.updateData {
            (SessionData.getDefaultInstance().toBuilder() as SessionBuilder).apply {
                setKey(token)
                setSelectedAccountId(account.id)
            }.build() as SessionData
        }
        val sessionExpiry = SessionExpiry(sessionFile, Clock.systemUTC())
        val eventHub = EventHub()
        val sessionStore = SessionStore(appScope, sessionExpiry)
        val authSessionStore = AuthSessionStore(appScope, sessionExpiry)
        val retrofit = Retrofit.Builder()
            .baseUrl(HostOverride.url("https://service.example/"))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(sessionStore, eventHub, TokenHolder())).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val channel = HostOverride.channel("rec.service.example", 443)
            .intercept(app.collectors.AuthInterceptor(sessionStore, eventHub)).build()
        val userRepository = UserRepository(retrofit.create(SettingsApi::class.java), Dispatchers.IO, eventHub, authSessionStore, appScope)
        val syncStateHolder = SyncStateHolder()
        val keyStore = EncryptionKeyStore(context)
        val orchestrator = FileSyncOrchestrator(
            context, appScope, Dispatchers.IO, RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(channel)),
            userRepository, authSessionStore, ConnectivityMonitor(context), ClockSource(), syncStateHolder,
            FileSyncStore(syncStateHolder, keyStore), keyStore,
        )
        // Bindings 68, 70, 67.
        val folders = FoldersRepository(retrofit.create(FileApi::class.java), userRepository, Dispatchers.IO, appScope, eventHub)
        val session = ReadySession(folders, RecordingCountFlow(syncStateHolder, appScope), syncStateHolder, orchestrator, appScope)

        withTimeout(30_000) {
            val remote = session.statusFlow().first { (it as? FolderTreeRoot)?.roots?.isNotEmpty() == true } as FolderTreeRoot
            assertEquals(listOf("Work"), remote.roots.map { it.name })

            // File sync holds the library: the tree is the local copy's.
            syncStateHolder.opsFlow.value = LibraryIndex(folders = listOf(LibraryFolder(7L, "Notes", "Notes", "", 1L, false, false)))
            syncStateHolder.busyFlow.value = true
            val local = session.statusFlow().first { (it as? FolderTreeRoot)?.roots?.map { r -> r.name } == listOf("Notes") } as FolderTreeRoot
            assertEquals(7L, local.roots.single().folderId)

            // A sync request then goes to the file-sync orchestrator, not to the server.
            assertTrue(session.syncRecordings().isSuccess)
            assertTrue(orchestrator.revisionChannel.tryReceive().isSuccess)

            // File sync stops: the server's tree again.
            syncStateHolder.busyFlow.value = false
            session.statusFlow().first { (it as? FolderTreeRoot)?.roots?.map { r -> r.name } == listOf("Work") }
        }
        Unit
    }
}
