/*
 * Gathers the recorder, upload, account, chat, transcript, live-session and file-sync dependencies
 * in one holder and runs a single sync task against them. runSync takes the mutex, switches to the
 * e1_2.m context and runs SyncControllerTask with this controller as its owner, so the task
 * reaches each dependency through these public properties. The mutex is held across the whole
 * withContext call, so a second runSync suspends until the first one returns. The loading flag is
 * exposed read-only through prefs and stopRequestedFlow, and nothing in this class writes it.
 */
package account.signout

import app.eventbus.EventBusClient as SignInUiState
import app.upload.UploadCoordinator as RecordingStoreSource
import app.audio.RecorderController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.filesync.FileSyncOrchestrator
import app.chat.AccountChatRepository
import app.chat.AccountRepository
import app.chat.EncryptionKeysRepository
import app.chat.LiveSessionFactory
import app.chat.LiveStateStore
import app.chat.LiveTranscriptionRepository
import app.chat.MeetingSource
import app.chat.RecordingSource
import app.chat.RecordingStates
import app.chat.SegmentSource
import app.chat.ServicePlanRepository
import app.chat.SyncSource
import app.chat.SyncSourceV2
import app.chat.TranscriptRepository
import app.chat.TranscriptStore
import app.chat.UserRepository
import za.e1_2

/**
 * Holds the sync dependencies and runs the sync block, one run at a time.
 */
internal class SyncController(
    val recorder: RecorderController,
    val store: RecordingStoreSource,
    val accountRepo: app.auth.AccountRepository,
    val settings: UserRepository,
    val accountData: AccountRepository,
    val servicePlans: ServicePlanRepository,
    val syncSourceV2: SyncSourceV2,
    val recordings: RecordingSource,
    val meetings: MeetingSource,
    val transcripts: TranscriptRepository,
    val segments: SegmentSource,
    val transcriptStore: TranscriptStore,
    val syncSource: SyncSource,
    val encryptionKeys: EncryptionKeysRepository,
    val liveTranscription: LiveTranscriptionRepository,
    val liveSessions: LiveSessionFactory,
    val liveState: LiveStateStore,
    val chat: AccountChatRepository,
    val recordingStates: RecordingStates,
    val signIn: SignInUiState,
    val orchestrator: FileSyncOrchestrator,
) {

    /**
     * Kotlin's Mutex is not reentrant, so calling runSync from inside the sync task would suspend
     * forever waiting on itself.
     */
    val mutex = Mutex()
    /**
     * Starts false; it changes only if code outside this class writes it.
     */
    val loading = MutableStateFlow(false)
    /**
     * Read-only view, so holders of prefs cannot change the flag.
     */
    val prefs = loading.asStateFlow()
    /** The same flow under the name SyncViewModel reads: true while a sign-out runs. */
    val stopRequestedFlow get() = prefs

    /** Runs the sync block on [e1_2.m] while holding [mutex]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runSync() {
        // withLock releases the mutex even when the task throws or is cancelled.
        mutex.withLock {
            // The task gets this controller as owner, a null continuation and 1; the Int it
            // returns is discarded, and the cast is unchecked.
            withContext(e1_2.m, SyncControllerTask(this, null, 1) as suspend CoroutineScope.() -> Int)
        }
    }

    companion object
}
