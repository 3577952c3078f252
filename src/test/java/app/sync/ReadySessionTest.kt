package app.sync

import android.content.Context
import testsupport.WAIT_MS
import androidx.test.core.app.ApplicationProvider
import api.SettingsApi
import api.FileApi
import app.chat.FolderTreeRoot
import app.chat.FoldersRepository
import app.chat.UserRepository
import app.filesync.ClockSource
import app.filesync.FileSyncOrchestrator
import app.filesync.store.LibraryFolder
import app.filesync.store.LibraryIndex
import app.filesync.store.SyncStateHolder
import app.recorder.RecorderClient
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.ixrino.ConnectivityMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import stubs.StubServer
import testsupport.AppNetwork

/**
 * The library tab's folder tree (ReadySession, DI binding 67) built with the arguments app/di gives
 * it, against the stand-in server: the server's tree, and the local copy's while file sync runs.
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application (RecorderApp, the manifest's application, would launch its start-up jobs).
@Config(application = android.app.Application::class)
class ReadySessionTest {
    private lateinit var server: StubServer
    private val nets = mutableListOf<AppNetwork>()

    @Before
    fun start() {
        server = StubServer().start().install()
    }

    @After
    fun stop() {
        nets.forEach { it.close() }
        server.close()
    }

    @Test
    fun folderTreeComesFromTheServerAndFromTheLocalCopyWhileFileSyncRuns(): Unit = runBlocking {
        val account = server.state.createAccount("ann@example.com", "secret")
        val token = server.state.newSession(account.id)
        server.state.createFolder(account.id, "Work")
        val context = ApplicationProvider.getApplicationContext<Context>()

        // app/di: the signed-in session, REST and gRPC (testsupport.AppNetwork, the recipes of their cases).
        val net = AppNetwork()
        nets += net
        net.signIn(token, account.id)
        val appScope = net.appScope
        val eventHub = net.eventHub
        val retrofit = net.retrofit
        val authSessionStore = AuthSessionStore(appScope, net.sessionExpiry)
        val userRepository = UserRepository(retrofit.create(SettingsApi::class.java), Dispatchers.IO, eventHub, authSessionStore, appScope)
        val syncStateHolder = SyncStateHolder()
        val keyStore = EncryptionKeyStore(context)
        val orchestrator = FileSyncOrchestrator(
            context, appScope, Dispatchers.IO, RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel)),
            userRepository, authSessionStore, ConnectivityMonitor(context), ClockSource(), syncStateHolder,
            FileSyncStore(syncStateHolder, keyStore), keyStore,
        )
        // Bindings 68, 70, 67.
        val folders = FoldersRepository(retrofit.create(FileApi::class.java), userRepository, Dispatchers.IO, appScope, eventHub)
        val session = ReadySession(folders, RecordingCountFlow(syncStateHolder, appScope), syncStateHolder, orchestrator, appScope)

        withTimeout(WAIT_MS) {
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
