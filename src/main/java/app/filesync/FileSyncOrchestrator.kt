package app.filesync

import android.content.Context
import android.util.Log
import app.chat.UserRepository
import app.filesync.store.FileSyncClient
import app.filesync.store.FileSyncSession
import app.filesync.store.SyncEvents
import app.filesync.store.SyncListener
import app.filesync.store.SyncStateHolder
import app.filesync.store.resyncCoroutine
import app.recorder.SyncWorker
import app.sync.isFeatureFlagOn
import app.transport.SyncEvent
import app.transport.TransportEvent
import app.recorder.RecorderClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withTimeoutOrNull
import net.ixrino.ConnectivityMonitor
import app.flow.MultiCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import storage.EncryptionKeyRepository
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives two-way sync of the library folder (`files/library/<account id>`) over the gRPC
 * `fileSync` stream. RecorderApp launches four jobs on it (OrchestratorStopJob kinds 2-5): follow
 * the sync setting, forward sync requests, mark online on transport events, re-fetch encrypted
 * files when the keys change. While sync is on, online and signed in, [setup] keeps one
 * [FileSyncSession] connected, reconnecting after a revision ping, a sync request or a pause.
 *
 * Written from its callers (RecorderApp, OrchestratorStopJob, SyncEventCollector, ClipboardCopyJob,
 * app/ui/RecorderCoroutine case 15, the repositories that ping [revisionChannel] and
 * [syncRequests]); the constructor takes what app/di's binding 30 gives: the recorder service (its gRPC
 * stub carries the stream), the user repository, the auth manager (the session's account id, binding 28), the
 * connectivity monitor, the clock, the sync state holder, the file-sync store and the key store
 * (binding 36).
 */
class FileSyncOrchestrator(
    val context: Context,
    val scope: CoroutineScope,
    val config: CoroutineDispatcher,
    val recorderService: RecorderClient,
    val userRepository: UserRepository,
    authManager: AuthSessionStore,
    val connectivityMonitor: ConnectivityMonitor,
    val clockSource: ClockSource,
    val stateHolder: SyncStateHolder,
    val syncClient: FileSyncStore,
    val keyStore: EncryptionKeyRepository,
) {
    /** Set once the four jobs are launched (RecorderApp). */
    val running = AtomicBoolean(false)

    /** A request to sync now (a local change, the library screen's refresh). */
    val syncRequests = Channel<Unit>(Channel.CONFLATED)

    /** A ping that the server's revision moved (the event bus): reconnect now if idle. */
    val revisionChannel = Channel<Unit>(Channel.CONFLATED)

    val isOnline = MutableStateFlow(false)
    val isSyncing = MutableStateFlow(false)

    /** Closed when sync stops for good (sign-out). */
    val eventSink = Channel<SyncEvent>(Channel.CONFLATED)

    /** The transport's events: the network came up, or a session's hello was answered. */
    val transport = Transport(connectivityMonitor)

    val credentialStore = Credentials(authManager)

    init {
        // The network coming back wakes a sync waiting between sessions.
        scope.launch { connectivityMonitor.connectedFlow.collect(MultiCollector(7, Ref.BooleanRef(), this@FileSyncOrchestrator)) }
    }

    val settings = Settings(userRepository, scope)

    /** The key store's revision: a change may make encrypted files readable. */
    val timeSource = TimeSource(keyStore)

    /** The status of the last run (SyncCompleted after one ended, null when stopped). */
    val connectivity = Status()

    /** The running sync (setup's job), while there is one. */
    @Volatile private var syncJob: Job? = null

    /** The live session and its stream client, while one is connected. */
    @Volatile private var active: Pair<FileSyncSession, FileSyncClient>? = null

    private val deviceId: String by lazy {
        val prefs = context.getSharedPreferences("file_sync", Context.MODE_PRIVATE)
        prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    /** The local library root of [accountId]. */
    fun libraryRoot(accountId: Long): File = File(File(context.filesDir, "library"), accountId.toString())

    /**
     * Sync [accountId]'s library until cancelled: open the local copy, then run one session after
     * another; between sessions wait for a revision ping or a sync request, at most 30 seconds.
     */
    suspend fun setup(accountId: Long) {
        val root = libraryRoot(accountId)
        syncClient.openLibrary(root, deviceId)
        syncJob = currentCoroutineContext()[Job]
        isSyncing.value = true
        try {
            while (true) {
                runCatching { runSession(root) }
                    .onFailure { Log.w("FileSyncOrchestrator", "session ended: ${it.javaClass.simpleName}: ${it.message}") }
                withTimeoutOrNull(30_000L) { revisionChannel.receive() }
            }
        } finally {
            syncJob = null
            active = null
            isSyncing.value = false
        }
    }

    /**
     * Stop syncing and wipe the local copy (sign-out, as filesync.FileSyncManager.stop): the running
     * sync is cancelled, then OrchestratorStopJob's stop kind closes the library and wipes it.
     */
    suspend fun stop() {
        syncJob?.cancel()
        OrchestratorStopJob(this, 7).run()
    }

    private suspend fun runSession(root: File) = coroutineScope {
        val worker = SyncWorker.open(this, recorderService.stub)
        val client = FileSyncClient(worker)
        val session = FileSyncSession(syncClient, root, deviceId, stateHolder)
        session.listener = SyncListener { event ->
            if (event == SyncEvents.HELLO_ACK) transport.sessionEvents.tryEmit(TransportEvent)
        }
        active = session to client
        try {
            session.runSession(client)
        } finally {
            active = null
            worker.outgoing.close()
        }
    }

    /** Flush the live session's queue now; without one, reconnect now. */
    suspend fun requestSync() {
        val live = active
        if (live == null) {
            revisionChannel.trySend(Unit)
            return
        }
        val (session, client) = live
        syncClient.runLocked { resyncCoroutine(1, session, client) }
    }

    /** Remove the local library copy (all accounts) and reset the published state. */
    fun wipeLocalCopy(): Boolean {
        val wiped = File(context.filesDir, "library").deleteRecursively()
        stateHolder.reset()
        return wiped
    }

    class Transport(connectivity: ConnectivityMonitor) {
        /** What the sessions report (a hello answered). */
        val sessionEvents = MutableSharedFlow<SyncEvent>(replay = 1, extraBufferCapacity = 8)

        /** The network coming up, merged with the sessions' events. */
        val events: Flow<SyncEvent> = merge(
            (connectivity.connectedFlow as StateFlow<*>).filter { it == true }.map { TransportEvent },
            sessionEvents,
        )
    }

    class Credentials(store: AuthSessionStore) {
        /** The signed-in session's selected account id (whose library syncs), null while signed out. */
        @Suppress("UNCHECKED_CAST")
        val isAuthenticated: StateFlow<Long?> = store.state as StateFlow<Long?>
    }

    class Settings(user: UserRepository, scope: CoroutineScope) {
        /**
         * Whether file sync is on: the signed-in user's active account carries the `android_alfa` toggle (app/sync's
         * isFeatureFlagOn over the user and the active account id that UserRepository loads); off while signed out.
         */
        val syncEnabled: StateFlow<Boolean> =
            combine(user.currentUser, user.activeAccountId, isFeatureFlagOn).stateIn(scope, SharingStarted.Eagerly, false)
    }

    class TimeSource(private val keys: EncryptionKeyRepository) {
        val updates: StateFlow<Long> = (keys as? EncryptionKeyStore)?.revisionState ?: MutableStateFlow(0L)

        suspend fun invalidate() = keys.invalidate()
    }

    class Status {
        val state = MutableStateFlow<Any?>(null)

        fun start(status: Any) { state.value = status }

        fun stop() { state.value = null }
    }

    companion object {
        /** Forward sync requests: each one flushes the live session or reconnects. */
        suspend fun runLoop(orchestrator: FileSyncOrchestrator) {
            while (true) {
                OrchestratorStopJob(orchestrator, 0).run()
                orchestrator.requestSync()
            }
        }
    }
}
