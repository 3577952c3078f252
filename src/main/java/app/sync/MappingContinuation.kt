package app.sync

import app.audio.StateMarker
import app.audio.TimedState
import app.chat.AccountWithRole
import app.chat.FolderTreeRoot
import app.chat.LiveRecordingStatus
import app.chat.LoadedRecordingState
import app.chat.RecordingState2
import app.chat.RecordingsState
import app.chat.User
import app.model.hasFeature
import app.model.withLiveStatus
import app.navigation.StoppedRecording
import app.recording3.BrowserSlice
import app.recording3.ScreenFlags
import app.recording3.LibraryMode as SectionTab
import session.SessionRecord
import recording.RecordingRecord

/** Overlay live-статуса на загруженную запись; прочие состояния — без изменений. */
internal val withMergedLiveRecording:
    suspend (RecordingState2, Map<Long, LiveRecordingStatus>) -> RecordingState2 =
    { state, live ->
        var merged = state
        if (state is LoadedRecordingState && live.isNotEmpty()) {
            // withLiveStatus is always applied, even with no live entry for this id (null is
            // passed). The state is rebuilt as a new LoadedRecordingState either way.
            val serverId = state.recordingId
            val mergedRecording = state.recording.withLiveStatus(live[serverId])
            merged = LoadedRecordingState(serverId, mergedRecording)
        }
        merged
    }

/** Overlay live-статусов на список записей. */
internal val withMergedLive:
    suspend (RecordingsState, Map<Long, LiveRecordingStatus>) -> RecordingsState =
    { state, live ->
        if (live.isEmpty()) {
            // An empty map returns the same instance with no copy.
            state
        } else {
            val mergedRecordings =
                state.recordings.map { r -> r.withLiveStatus(live[r.recordingId]) }
            state.copy(recordings = mergedRecordings)
        }
    }

/**
 * Аккаунты пользователя для выбора: только если их больше одного и выбранный
 * в сессии аккаунт среди них не найден.
 */
internal val accountChoices: suspend (SessionRecord?, User?) -> List<AccountWithRole>? =
    { session, user ->
        val accounts = user?.accounts
        if (accounts != null && accounts.size > 1) {
            val selected = session?.selectedAccountId
            // Returns null when the session's account is among the user's accounts. Otherwise all
            // of them are returned, including when there is no session. Example: 3 accounts and a
            // session accountId matching none of them gives all 3.
            if (selected != null && accounts.any { it.accountId == selected }) null else accounts
        } else {
            null
        }
    }

/** Запись с данным on-device startTime как [StoppedRecording]; `null`, если не найдена. */
internal val resolveStoppedRecording: suspend (Long?, List<RecordingRecord>) -> StoppedRecording? =
    { startTime, records ->
        if (startTime != null) {
            // If several records share this startTime, the first one in list order wins.
            val match = records.firstOrNull { it.onDeviceStartTimeMs == startTime }
            match?.let { StoppedRecording(startTime, it.serverRecordingId, it.durationMs) }
        } else {
            null
        }
    }

/**
 * Server `recordingId` для транскрипции [TimedState]-записи: ищется record с тем же
 * on-device startTime. `null`, если состояние не timed, record не найден или id ещё не > 0.
 */
internal val resolveTranscriptionRecordingId: suspend (StateMarker, List<RecordingRecord>) -> Long? =
    { timed, finalized ->
        val startMs = (timed as? TimedState)?.startedAtMs
        if (startMs != null) {
            val match = finalized.firstOrNull { it.onDeviceStartTimeMs == startMs }
            // An id of 0 or below gives null, the same as no match.
            match?.serverRecordingId?.takeIf { it > 0L }
        } else {
            null
        }
    }

/** Включён ли у пользователя флаг `android_alfa`. */
internal val isFeatureFlagOn: suspend (User?, Long?) -> Boolean =
    { user, accountId -> user != null && user.hasFeature(accountId, "android_alfa") }

/** `true`, если текущая папка не помечена как file-sync папка. */
internal val isOutsideFileSyncFolder: suspend (FolderTreeRoot?, RecordingsState) -> Boolean =
    { folders, state ->
        val folderId = state.folderId
        val inFileSync = if (folderId != null) {
            // A null tree or a folderId missing from it counts as outside file-sync, as does a
            // null folderId.
            folders?.byId?.get(folderId)?.isFileSyncFolder == true
        } else {
            false
        }
        !inFileSync
    }

/** [BrowserSlice] + два флага и вкладка → [ScreenFlags]. */
internal val asScreenFlags: suspend (BrowserSlice, Triple<Boolean, Boolean, SectionTab>) -> ScreenFlags =
    { slice, extra ->
        ScreenFlags(
            slice.refreshing,
            slice.foldersError,
            slice.recordingsError,
            slice.documentsError,
            extra.first,
            extra.second,
            extra.third,
        )
    }

/** Records без владельца или принадлежащие текущей сессии; без сессии — пусто. */
internal val visibleRecords: suspend (List<RecordingRecord>, SessionRecord?) -> List<RecordingRecord> =
    { records, session ->
        if (session == null) {
            emptyList()
        } else {
            // Records with an empty authFingerprint are visible to every session.
            records.filter { it.authFingerprint.isEmpty() || it.authFingerprint == session.authFingerprint }
        }
    }
