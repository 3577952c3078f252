/*
 * Reconciles on-disk recording session directories with the stored recording rows and hands
 * recoverable rows back to the upload queue. scan reads one snapshot of the rows, deletes
 * numerically named directories whose start time matches no row, and then runs recoverEntry on
 * each row, so one failing row cannot stop the rest. recoverEntry checks the files, the upload
 * state, the account fingerprint and the file size, and fills in the duration. When the row has no
 * server recording yet it registers one, and then it enqueues the upload. Completion is published
 * through prefs and read through scopeJob.
 */
package app.document

import android.util.Log
import galsaria.CcRecorder
import app.recorder.RecorderClient as AuthInterceptor
import kotlinx.coroutines.sync.Mutex as b_2
import app.upload.RecordingLengthLoader as AccountIdProvider
import app.upload.UploadQueue as UploadEnqueuer
import app.upload.UploadClosureMapper.toClosureState as serverClosedKind
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import recording.UploadState.UPLOADED as DownloadedState
import recording.FailedStatus
import recording.UploadState.PENDING as PendingState
import recording.UploadState.STARTED as ReceivingState
import recording.RecordingRecord
import recording.RecordingStore as RecordingRepository
import recording.UploadState.UPLOADING as SendingState
import session.SessionExpiry
import kotlinx.coroutines.CoroutineScope as s_2

class RecoveryScanner(
    val scope: s_2,
    private val repository: RecordingRepository,
    val sessionExpiry: SessionExpiry,
    private val recordingClient: AuthInterceptor,
    private val enqueuer: UploadEnqueuer,
    private val lengthLoader: AccountIdProvider,
    private val recordingsDir: File,
    private val prefs: MutableStateFlow<Unit?>,
) {
    /**
     * Read-only view of prefs; it turns non-null once scan has finished, whether or not the scan
     * succeeded.
     */
    val scopeJob: StateFlow<Unit?> = prefs.asStateFlow()
    val running = AtomicBoolean(false)
    val mutex = b_2()
    /**
     * Written only at the end of a scan that finished without throwing. It is true when that scan
     * ran with an empty fingerprint.
     */
    var signedOut = false

    /**
     * Deletes session dirs that have no outbox row, then tries to recover
     * every outbox row. Always publishes completion on [prefs], even on failure.
     */
    suspend fun scan(signedInFingerprint: String) {
        Log.i(TAG, "scan start signed_in=${signedInFingerprint.length > 0}")
        try {
            val isSignedOut = signedInFingerprint.length == 0
            // first() takes a single snapshot, so rows added while the scan runs are not seen by
            // either loop.
            val entries = repository.recordings.first()
            val sessionDirs = withContext(Dispatchers.IO) {
                recordingsDir.listFiles()?.filter { it.isDirectory } ?: emptyList()
            }

            // Dirs named after a start time that no outbox row knows about are orphans.
            val knownStartTimes = entries.map { it.onDeviceStartTimeMs }.toHashSet()
            for (dir in sessionDirs) {
                // Directories whose names are not numbers are never treated as orphans and are
                // left alone.
                val ms = dir.name.toLongOrNull() ?: continue
                if (ms !in knownStartTimes) {
                    runCatching { dir.deleteRecursively() }
                        .onSuccess { Log.i(TAG, "orphan_dir_deleted path=${dir.absolutePath}") }
                        .onFailure {
                            Log.w(TAG, "orphan_dir_delete_failed path=${dir.absolutePath} err=${it.message}")
                        }
                }
            }

            // For each outbox row, decide: recover, skip, or mark missing-files.
            for (entry in entries) {
                // runCatching also catches cancellation, so it is rethrown here. Otherwise a
                // cancelled scan would be logged as a row failure and keep looping.
                runCatching { recoverEntry(entry, signedInFingerprint) }.exceptionOrNull()?.let {
                    if (it is CancellationException) throw it
                    Log.w(TAG, "entry_processing_failed ms=${entry.onDeviceStartTimeMs} err=${it.message}")
                }
            }

            // Skipped if anything above throws, leaving the previous value in place.
            signedOut = isSignedOut
            Log.i(TAG, "scan done")
        } finally {
            // Runs even on exceptions or cancellation, so anything waiting on scopeJob is always
            // released.
            prefs.value = Unit
        }
    }

    suspend fun recoverEntry(entry: RecordingRecord, fp: String) {
        val ms = entry.onDeviceStartTimeMs
        val entryFingerprint = entry.authFingerprint
        val state = entry.uploadState
        val dir = File(recordingsDir, ms.toString())
        val audioFile = File(dir, entry.filename)

        // Missing on-disk files → can't recover. Only overwrite the status if the
        // entry isn't already marked missing and isn't pending.
        if (!dir.exists() || !audioFile.exists()) {
            // && binds tighter than ||, so this returns for a failed row already carrying
            // LOCAL_FILES_MISSING, or for any pending row.
            if (state is FailedStatus && entry.lastErrorMessage == LOCAL_FILES_MISSING || state is PendingState) {
                return
            }
            repository.updateStatus(ms, LOCAL_FILES_MISSING)
            Log.i(TAG, "orphan_entry_marked_missing ms=$ms")
            return
        }

        // Any other state, such as pending or failed, is left untouched here.
        val recoverable =
            (state == SendingState || state == ReceivingState || state == DownloadedState)
        if (!recoverable) {
            return
        }

        // Cross-account guard: never auto-recover someone else's recording.
        if (entryFingerprint.isNotEmpty() && entryFingerprint != fp) {
            Log.i(TAG, "recovery skipped entry=$ms reason=cross-account")
            return
        }
        if (entryFingerprint.isEmpty()) {
            // With no fingerprint on either side there is no account to attribute the row to, so
            // it is skipped rather than recovered.
            if (fp.isEmpty()) {
                Log.i(TAG, "recovery skipped entry=$ms reason=empty-fp-signed-out")
                return
            }
            // Backfill the fingerprint of entries written without one.
            repository.setAccountId(ms, fp)
        }

        // File too small → delete the dir and mark the entry failed.
        if (audioFile.length() < MIN_AUDIO_BYTES) {
            // A delete failure is ignored; the row is marked failed either way.
            runCatching { dir.deleteRecursively() }
            repository.updateStatus(ms, "audio file too small to recover")
            Log.i(TAG, "file_too_small ms=$ms size=${audioFile.length()}")
            return
        }

        // Fall back to the time from the start to the audio file's modification time when the entry has no value.
        var durationMs = entry.durationMs
        if (durationMs <= 0L) {
            // For example, a start of 1,000 and a last-modified time of 61,000 give a duration of
            // 60,000 ms.
            durationMs = audioFile.lastModified() - ms
        }
        repository.updateDurationMs(ms, durationMs)

        // Only entries without a server recording yet re-issue recordingStarted.
        if (entry.serverRecordingId == 0L) {
            // A null result simply leaves the account id unset in the request.
            val accountId = lengthLoader.fetchDuration()
            val builder = CcRecorder.RecordingStartedProto.newBuilder()
                .setOnDeviceStartTimeMs(ms)
                .setSource(CcRecorder.RecordingSourceProto.MOBILE_ANDROID)
            if (accountId != null) {
                builder.setAccountId(accountId)
            }
            val proto = builder.build()
            val result = runCatching { recordingClient.startRecording(proto) }
            result.exceptionOrNull()?.let {
                Log.w(TAG, "recovery recordingStarted failed ms=$ms err=${it.message}")
            }
            // If the start call failed, the row keeps its state and is not enqueued. A later scan
            // will try again.
            val info = result.getOrNull() ?: return

            // A non-null kind means the server has already closed this recording. The row is
            // updated from the server info and is not uploaded.
            val terminal = serverClosedKind(info)
            if (terminal != null) {
                repository.update(ms) { it.withServerClosed(info, terminal) }
                Log.i(
                    TAG,
                    "recovery server-closed ms=$ms recording_id=${info.recordingId} " +
                        "kind=$terminal status=${info.status.name}",
                )
                return
            }
            // The server info is saved before enqueueing, so the upload sees the new server
            // recording id.
            repository.update(ms) { it.withRecordingInfo(info) }
        }

        // Rows that already had a server recording id come straight here. Enqueue errors come back
        // as a Result and are only logged.
        enqueuer.enqueueRecovered(ms).exceptionOrNull()?.let {
            Log.w(TAG, "enqueueRecovered failed ms=$ms err=${it.message}")
        }
    }

    private companion object {
        /**
         * Files under this size, for example 1,023 bytes, are deleted rather than recovered.
         */
        const val MIN_AUDIO_BYTES = 1024L
        /**
         * This text is both the stored status and the marker that recoverEntry compares against,
         * so changing it stops older rows from being recognised as already marked missing.
         */
        const val LOCAL_FILES_MISSING = "Local recording files missing on disk"
        const val TAG = "RecoveryScanner"
    }
}
