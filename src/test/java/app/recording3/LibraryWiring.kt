package app.recording3

import android.content.Context
import testsupport.WAIT_MS
import android.os.Looper
import api.ActivityApi
import api.ChunkApi
import api.FileApi
import api.FileMoveApi
import api.FileSharingApi
import api.SettingsApi
import app.chat.AccessControlRepository
import app.chat.FolderDocumentsRepository
import app.chat.FoldersRepository
import app.chat.LibraryItemsRepository
import app.chat.RecordingsRepository
import app.chat.SharingRepository
import app.chat.UserRepository
import app.filesync.ClockSource
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
import app.recorder.RecorderClient
import app.sync.FileSyncRepository
import app.sync.ReadySession
import app.sync.RecordingCountFlow
import app.upload.UploadHarness
import galsaria.RecorderGrpcKt
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import net.ixrino.ConnectivityMonitor
import org.robolectric.Shadows.shadowOf
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import testsupport.AppNetwork

/**
 * LibraryViewModel built with the arguments app/di's ServiceProvider case 5 gives it, each made by its
 * ProviderFactory case, against the stand-in server: the upload side (RecordingStore, UploadCoordinator: case 0)
 * from app.upload's UploadHarness, the REST side from testsupport.AppNetwork. Cases 61 (sync.RecordingRepository)
 * and 84 (sync.SyncSession) hand every call on to the repositories they wrap (cases 62 and 85) while file sync
 * is off: those stand in their places.
 */
internal class LibraryWiring(context: Context) : AutoCloseable {
    /** Offline, so the upload drain stays parked and a failed upload stays as the test leaves it. */
    val harness = UploadHarness(context, online = false)
    val server = harness.server
    val account = harness.account
    private val net = AppNetwork()
    val clock: Clock = Clock.systemUTC()

    /** Signs the account in on both sides, as sign-in stores the session. */
    fun signIn() {
        net.signIn(server.state.newSession(account.id), account.id)
        harness.signIn("")
    }

    fun viewModel(context: Context): LibraryViewModel {
        val io = Dispatchers.IO
        val retrofit = net.retrofit
        val userRepository = UserRepository(retrofit.create(SettingsApi::class.java), io, net.eventHub, AuthSessionStore(net.appScope, net.sessionExpiry), net.appScope)
        val fileMoveApi = retrofit.create(FileMoveApi::class.java)
        val holder = SyncStateHolder()
        val keyStore = EncryptionKeyStore(context)
        val orchestrator = FileSyncOrchestrator(
            context, net.appScope, io, RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel)),
            userRepository, AuthSessionStore(net.appScope, net.sessionExpiry), ConnectivityMonitor(context), ClockSource(), holder,
            FileSyncStore(holder, keyStore), keyStore,
        )
        val folders = FoldersRepository(retrofit.create(FileApi::class.java), userRepository, io, net.appScope, net.eventHub)
        return LibraryViewModel(
            RecordingsRepository(retrofit.create(ChunkApi::class.java), userRepository, io, net.appScope, net.eventHub),
            ReadySession(folders, RecordingCountFlow(holder, net.appScope), holder, orchestrator, net.appScope),
            FolderDocumentsRepository(fileMoveApi, userRepository, clock, keyStore, io, net.appScope, net.eventHub),
            harness.store,
            harness.coordinator,
            SharingRepository(retrofit.create(FileSharingApi::class.java), fileMoveApi, userRepository, clock, io, net.eventHub),
            "https://service.example/",
            AccessControlRepository(retrofit.create(ActivityApi::class.java), userRepository, io, net.eventHub),
            FileSyncRepository(
                LibraryItemsRepository(fileMoveApi, retrofit.create(ChunkApi::class.java), retrofit.create(FileApi::class.java), userRepository, io, net.eventHub),
                FileSyncStore(holder, keyStore),
                holder,
            ),
            clock,
        )
    }

    override fun close() {
        net.close()
        server.close()
    }
}

/** Runs the main looper (the view model's scope) until [done] holds, or fails after [timeoutMs]. */
internal fun awaitMain(timeoutMs: Long = WAIT_MS, what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
