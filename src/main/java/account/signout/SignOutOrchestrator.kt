package account.signout

import android.util.Log
import filesync.FileSyncManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import repository.DefaultLiveChatRepository
import service.Idle

private const val TAG = "SignOutOrchestrator"

class SignOutOrchestrator(private val repos: SignOutDependencies) {

    suspend fun signOut(): Int {
        // Stays true for the whole sign-out and is reset in finally, even if a step throws.
        repos.stopRequested.value = true
        return try {
            Log.i(TAG, "signOut start")
            (repos.clock as FileSyncManager).stop()
            // File sync is stopped and wiped before the store is stopped or any repository is
            // cleared.
            repos.stateFlow.wipe()
            Log.i(TAG, "fileSync_stopAndWipe_done")
            // A store already in Idle is not stopped again.
            val isRemoteMode = repos.store.state.value is Idle
            if (!isRemoteMode) {
                repos.store.stop()
                // give the stop up to five seconds to finish
                val stopOk = withTimeoutOrNull(5_000L) {
                    repos.store.state.first { it is Idle }
                    true
                }
                if (stopOk != true) Log.w(TAG, "stop-timeout orphan possible")
            }

            // Each step logs on success, so the last log line shows where a failure happened.
            repos.logger.signOut()
            Log.i(TAG, "auth_repo_signOut_done")
            repos.uploader.clear()
            Log.i(TAG, "userRepo_clear_done")
            repos.network.clear()
            Log.i(TAG, "accountRepo_clear_done")
            repos.scheduler.clear()
            Log.i(TAG, "servicePlanRepo_clear_done")
            repos.fileIndex.clear()
            Log.i(TAG, "recordingsRepo_clear_done")
            repos.policy.clear()
            Log.i(TAG, "foldersRepo_clear_done")
            repos.watcher.clear()
            Log.i(TAG, "transcriptsRepo_clear_done")
            repos.config.clear()
            Log.i(TAG, "documentsRepo_clear_done")
            repos.lockManager.clear()
            Log.i(TAG, "recordingDetailRepo_clear_done")
            repos.cacheDir.clear()
            Log.i(TAG, "notesRepo_clear_done")
            repos.retryPolicy.clear()
            Log.i(TAG, "folderDocumentsRepo_clear_done")
            repos.notifier.clear()
            Log.i(TAG, "encryptionKeysRepo_clear_done")
            repos.throttle.clear()
            Log.i(TAG, "liveTranscriptionRepo_clear_done")
            (repos.journal as DefaultLiveChatRepository).dataSource.clear()
            Log.i(TAG, "liveChatRepo_clear_done")
            repos.limiter.clear()
            Log.i(TAG, "recordingChatRepo_clear_done")
            repos.mirror.clear()
            Log.i(TAG, "accountChatRepo_clear_done")
            repos.reporter.clear()
            Log.i(TAG, "speechToTextRepo_clear_done")
            // The disconnect runs last, after every repository is cleared.
            repos.sessionFlow.disconnect()
            Log.i(TAG, "eventBus_disconnect_done")
            Log.i(TAG, "signOut done")
        } finally {
            repos.stopRequested.value = false
        }
    }
}
