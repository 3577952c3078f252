package app.collectors

import android.os.Build
import android.util.Log
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.audio.RecordState
import app.chat.FolderDocumentsRepository
import app.chat.FoldersRepository
import app.chat.RecordingsRepository
import app.chat.UserRepository
import app.chat2.ChatDrawerViewModel
import app.sync.RecordingRepository
import app.sync.RecordingSyncStore
import apkinstall.ApkInstallResult
import apkinstall.InstallStatus
import apkinstall.MessageSyncer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import app.document.RecoveryScanner
import ru.valvitro.recorder.audio.RecorderService
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import ru.valvitro.recorder.core.network.auth.SessionDataLite
import session.SessionRecord
import app.update.UpdateError
import app.update.Idle as UpdateIdle
import app.update.Failed

/**
 * Flow collector whose behaviour is selected by [kind]; [target] is the object
 * each collected value is applied to.
 */
class StateCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Each branch casts target and value to the types it expects, so a kind paired with the wrong
     * target throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Session record -> selected account id flows
            0 -> {
                val rec = value as SessionRecord?
                target as AuthSessionStore
                // The raw id comes straight from the record, while the second flow is parsed from
                // the session JSON and may be null even when this one is set.
                target.mutableState.value = rec?.selectedAccountId
                target.mutableEvents.value = selectedAccountIdFrom(rec)
            }
            // Session record -> access token; completes the readiness signal once
            1 -> {
                val rec = value as SessionRecord?
                target as SessionStore
                target.tokenState.value = rec?.key
                // Only the first record completes the readiness signal; later emissions just
                // replace the token.
                if (!target.scope.isCompleted) target.scope.complete(Unit)
            }
            // APK install results
            2 -> {
                val result = value as ApkInstallResult
                target as MessageSyncer
                val pending = target.pendingSessionId
                // A result for a session other than the pending one is dropped and leaves the
                // pending id in place.
                if (pending != null && result.sessionId != pending) {
                    Log.i("ApkUpdate", "install_result_ignored session=${result.sessionId} pending=$pending")
                    return
                }
                // Without a pending session only a successful result is accepted.
                if (pending == null && result.status != InstallStatus.SUCCESS) {
                    Log.i("ApkUpdate", "install_result_stale session=${result.sessionId} status=${result.status}")
                    return
                }
                // The pending id is cleared before dispatch, so any later result for this session
                // only counts if it is a success.
                target.pendingSessionId = null
                when (result.status) {
                    InstallStatus.SUCCESS -> target.messageHandlers.onInstallSucceeded()
                    InstallStatus.CANCELLED -> target.messageEvent.value = UpdateIdle
                    InstallStatus.FAILED -> target.messageEvent.value = Failed(UpdateError.INSTALL)
                }
            }

            // Pending-work flag -> stop the service when it only uploads and nothing is recording
            3 -> {
                val hasPendingWork = value as Boolean
                target as RecorderService
                if (!hasPendingWork) {
                    // A null job counts as not recording.
                    val recordingActive = target.recordingJob?.isActive == true
                    if (!recordingActive && target.recordingState == RecordState.UPLOAD_ONLY) {
                        Log.i(
                            "RecorderService",
                            "hasPendingWork=false and no recording — tearing down",
                        )
                        target.tearDown()
                    }
                }
            }

            5 -> {
                target as FoldersRepository
                Log.i(target.tag, "activeAccountId re-emit -> selectFolder(null)")
                target.listRecordings()
            }
            6 -> {
                // The id is read only for the log line; the value must be a Number.
                val accountId = (value as Number).toLong()
                target as RecordingsRepository
                Log.i(target.tag, "activeAccountId re-emit accountId=$accountId -> refresh")
                target.fetchRecordings()
            }
            7 -> {
                val accountId = (value as Number).toLong()
                target as FolderDocumentsRepository
                Log.i(target.tag, "activeAccountId re-emit accountId=$accountId -> selectFolder(null)")
                target.syncRecording(null)
            }

            8 -> {
                (target as UserRepository).activeAccountIdState.value = value as Long?
            }
            9 -> runRecoveryScan(value as SessionRecord?)

            11 -> (target as RecordingSyncStore).folderFilter.value = null

            13 -> (target as ChatDrawerViewModel).reset()

            // Kinds 4, 10, 12 and 14-17 are cut (README, start notes): their targets (data.ConfigStore, a holder of `current`/`pending`
            // imported as the frame app.document.ChunkUploadContinuation, RecordingRepository.previewCache's
            // store/prefetch, playback.PlaybackSpeedState, chat.ChatEventProcessor.id, reader.CachedReader) are in no
            // file of the tree and nothing builds those kinds; kind 14 was Compose's text-input stylus trigger.
            // Tracks the interactions that are currently in progress
            else -> {
                val interaction = value as Interaction
                val interactions = target as SnapshotStateList<Interaction>
                // Each end event removes its matching start, so the list holds only hover, focus
                // and press interactions still in progress. Other interaction types are ignored.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
        }
    }

    /**
     * Waits until the scanner is ready, then, under its lock, runs a scan for the
     * session's fingerprint if a rescan on sign-in is pending.
     */
    suspend fun runRecoveryScan(record: SessionRecord?) {
        // A null record starts no scan.
        if (record == null) return
        val scanner = target as RecoveryScanner
        // Suspends this collector until the scanner first reports ready.
        scanner.scopeJob.first { it != null }
        // Holding the lock keeps the rescanOnSignIn check and the scan together.
        scanner.mutex.withLock {
            if (scanner.signedOut) {
                // Logs only whether a fingerprint exists, never its value.
                Log.i("RecoveryScanner", "sign-in re-trigger fp_present=${record.authFingerprint.isNotEmpty()}")
                scanner.scan(record.authFingerprint)
            }
        }
    }
}

/**
 * Account id from the session payload; null when the payload is missing, blank,
 * unparsable or the id is zero.
 */
private fun selectedAccountIdFrom(re: SessionRecord?): Long? {
    if (re == null) return null
    if (re.sessionDataJson.isBlank()) return null
    return try {
        val data: SessionDataLite = AuthSessionStore.logger.decodeFromString(SessionDataLite.serializer(), re.sessionDataJson)
        val na = data.accountId ?: data.account?.accountId
        // A zero id counts as no account. For example, accountId null and account.id 42 gives 42,
        // but accountId 0 gives null without falling back to account.id.
        na?.takeIf { it != 0L }
    } catch (e: Exception) {
        null
    }
}
