/*
 * Signs the user out by running one long, fixed sequence of stop, clear and reset calls across the
 * collaborators held in SignOutDependencies, logging a marker after each call. A loading flag is
 * raised for the whole sequence and lowered in a finally block. Any active recording is stopped
 * and awaited before account data is touched.
 */
package account.signout

import android.util.Log
import app.filesync.FileSyncOrchestrator as FileSyncManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.chat.DefaultLiveSessionFactory as DefaultLiveChatRepository
import app.audio.IdleState as Idle

private const val TAG = "SignOutOrchestrator"

internal class SignOutOrchestrator(private val repos: SignOutDependencies) {

    /**
     * Runs every step strictly in order, so an exception from any step skips all later steps and
     * reaches the caller once loading is reset. The Int returned is whatever the last Log.i call
     * in the try block returns.
     */
    suspend fun signOut(): Int {
        repos.loading.value = true
        return try {
            Log.i(TAG, "signOut start")
            (repos.orchestrator as FileSyncManager).stop()
            repos.store.cancelInFlight()
            Log.i(TAG, "fileSync_stopAndWipe_done")
            // An Idle state means nothing is recording, so the stop-and-wait branch is skipped.
            val isRemoteMode = repos.recorder.recordingState.value is Idle
            if (!isRemoteMode) {
                repos.recorder.stopRecording()
                // give the stop up to five seconds to finish
                val stopOk = withTimeoutOrNull(5_000L) {
                    // first suspends until the flow yields an Idle value, and the block then
                    // returns true.
                    repos.recorder.recordingState.first { it is Idle }
                    true
                }
                // stopOk is null when the five seconds run out, so only a warning is logged and
                // sign-out carries on.
                if (stopOk != true) Log.w(TAG, "stop-timeout orphan possible")
            }

            // Account clearing starts only after recording has reached Idle or the wait has timed
            // out.
            repos.accountRepo.logout()
            Log.i(TAG, "auth_repo_signOut_done")
            repos.settings.clearState()
            Log.i(TAG, "userRepo_clear_done")
            repos.accountData.clearSession()
            Log.i(TAG, "accountRepo_clear_done")
            repos.servicePlans.refresh()
            Log.i(TAG, "servicePlanRepo_clear_done")
            repos.syncSourceV2.clearCache()
            Log.i(TAG, "recordingsRepo_clear_done")
            repos.recordings.listRecordings()
            Log.i(TAG, "foldersRepo_clear_done")
            repos.meetings.fetchMeetings()
            Log.i(TAG, "transcriptsRepo_clear_done")
            repos.transcripts.loadSnapshot()
            Log.i(TAG, "documentsRepo_clear_done")
            repos.segments.loadAllSegments()
            Log.i(TAG, "recordingDetailRepo_clear_done")
            repos.transcriptStore.loadAllFiles()
            Log.i(TAG, "notesRepo_clear_done")
            repos.syncSource.fetchRecordings()
            Log.i(TAG, "folderDocumentsRepo_clear_done")
            repos.encryptionKeys.reset()
            Log.i(TAG, "encryptionKeysRepo_clear_done")
            repos.liveTranscription.resetState()
            Log.i(TAG, "liveTranscriptionRepo_clear_done")
            (repos.liveSessions as DefaultLiveChatRepository).api.clearCache()
            Log.i(TAG, "liveChatRepo_clear_done")
            repos.liveState.reset()
            Log.i(TAG, "recordingChatRepo_clear_done")
            repos.chat.reset()
            Log.i(TAG, "accountChatRepo_clear_done")
            repos.recordingStates.clearCachedKey()
            Log.i(TAG, "speechToTextRepo_clear_done")
            repos.signIn.disconnect()
            Log.i(TAG, "eventBus_disconnect_done")
            Log.i(TAG, "signOut done")
        } finally {
            // Runs after success, an exception or coroutine cancellation, so signOut never leaves
            // loading set to true.
            repos.loading.value = false
        }
    }
}
