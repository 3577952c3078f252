package app.upload

import android.content.Context
import android.util.Log
import events.EventSink as AudioUploader
import galsaria.CcRecorder
import device.DeviceInfo as ErrorLogger
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import java.io.File
import java.time.Clock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.flow.MultiCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull
import net.ixrino.ConnectivityMonitor
import recording.RecordingRecord
import recording.RecordingStore
import recording.UploadState
import app.recorder.AuthFailure
import app.recorder.Unknown as NetworkFailure
import app.recorder.Permanent as PermanentFailure
import app.recorder.RecorderClient
import app.recorder.RecorderException as RpcException
import app.recorder.DetailTab as RpcFailure
import app.recorder.classifyFailure
import app.recorder.Transient as TransientFailure
import session.SessionExpiry
import util.Closeables
import recording.FailedStatus
import app.upload.RecordingLengthLoader as AccountIdProvider
import app.upload.RecordingLiveness as StreamMode
import app.upload.UploadClosureState as ClosureState

/**
 * Owner of the in-flight upload Jobs.
 *
 * - [onRecordingStarted] opens the server-side recording and launches an
 *   upload Job for it.
 * - [onRecordingStopped] sets the recording's stop flag and wakes the drain loop.
 * - The drain loop picks the oldest stored recording that is neither
 *   terminal, still recording, in flight nor recently attempted, and uploads it.
 *
 * [activeJobs] (`ms → Job`) is the runtime "in-flight" signal; a placeholder
 * Job reserves the slot until the real Job is launched.
 */
class UploadCoordinator(
    val context: Context,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val store: RecordingStore,
    val recordingClient: RecorderClient,
    private val backoff: BackoffDelay,
    private val uploader: AudioUploader,
    private val logger: ErrorLogger,
    val clock: Clock,
    private val session: SessionExpiry,
    private val networkAvailable: Flow<Boolean>,
    private val rootDir: File,
    val audioStore: ConnectivityMonitor,
    private val accountIdProvider: AccountIdProvider,
) : UploadQueue {
    /**
     * A SupervisorJob under the scope's Job, so one failed upload does not cancel its siblings,
     * while cancelling the scope still cancels them all. cancelInFlight replaces it.
     */
    private var handlerJob: CompletableJob =
        SupervisorJob(scope.coroutineContext[Job] ?: error("CoroutineScope has no Job"))

    /** Active uploads keyed by ms. */
    val activeJobs = ConcurrentHashMap<Long, Job>()
    /**
     * Mirrors activeJobs.size so that isBusy can combine it as a flow. Every put or remove on
     * activeJobs is followed by an update here.
     */
    val activeCount = MutableStateFlow(0)
    /** Per-recording stop signal. Set to true when [onRecordingStopped] fires. */
    val stopRequested = ConcurrentHashMap<Long, AtomicBoolean>()
    /** Bytes uploaded so far per recording, consulted before the store. */
    val uploadedBytes = ConcurrentHashMap<Long, AtomicLong>()
    /**
     * Conflated: many wake signals collapse into one pending signal, and trySend never suspends or
     * fails while the channel is open.
     */
    internal val wakeChannel = Channel<Unit>(Channel.CONFLATED)
    /** How often, and when last, the network coming back woke the drain loop (MultiCollector kind 5). */
    val drainRequestCount = MutableStateFlow(0)
    val lastDrainRequestAt = MutableStateFlow(0L)
    /**
     * False between cancelInFlight cancelling the loop and startDrain relaunching it; isBusy
     * reports false while it is false.
     */
    val drainAlive = MutableStateFlow(false)

    /** Time of the last upload attempt per recording; the drain loop skips it for 30 s. */
    private val retryAfter = ConcurrentHashMap<Long, Long>()

    /** When this coordinator (this process) began: a recording that began earlier is not being recorded now. */
    private val processStartMs = clock.millis()

    override val isBusy: StateFlow<Boolean>

    /**
     * Collected eagerly in the scope, so every change to the store sends a wake even when nobody
     * reads the result.
     */
    init {
        // Wakes the drain loop whenever the stored recordings change.
        store.recordings
            .map { records -> records.also { wakeChannel.trySend(Unit) } }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())
        // True only while the drain loop is alive and something is in flight or queued.
        isBusy = combine(activeCount, store.queueSize, drainAlive) { active, queued, alive ->
            alive && (active > 0 || queued > 0)
        }.stateIn(scope, SharingStarted.Eagerly, false)
        startDrain()
        // A sign-in or account switch wakes a loop that is parked waiting for an account.
        uploadScope().launch { session.account.collect { wakeChannel.trySend(Unit) } }
        // The network coming back wakes a drain loop parked on the queue.
        scope.launch { audioStore.connectedFlow.collect(MultiCollector(5, Ref.BooleanRef(), this@UploadCoordinator)) }
    }

    /** Bumped to cut a pending retry delay short. */
    val retryCount = MutableStateFlow(0)
    /** Time of the last retry signal; a retry delay within 15 s of it is capped at 1 s. */
    val lastRetryMs = MutableStateFlow(0L)

    fun startDrain() {
        drainAlive.value = true
        uploadScope().launch { drainQueue() }
    }

    /**
     * Cancelling handlerJob cancels every Job launched through uploadScope, including the drain
     * loop and the account collector. Both are therefore relaunched on the new handlerJob below.
     */
    override fun cancelInFlight() {
        Log.i(TAG, "cancelInFlight: activeJobs=${activeJobs.size} drainAlive=${drainAlive.value}")
        drainAlive.value = false
        handlerJob.cancel()
        // Built after the cancel so that launches from here on attach to a live parent.
        val parent = scope.coroutineContext[Job] ?: error("CoroutineScope has no Job")
        handlerJob = SupervisorJob(parent)
        activeJobs.clear()
        activeCount.value = 0
        stopRequested.clear()
        uploadedBytes.clear()
        retryAfter.clear()
        startDrain()
        uploadScope().launch { session.account.collect { wakeChannel.trySend(Unit) } }
    }

    /**
     * Waits for the network once, then uploads the next eligible recording
     * for the signed-in account, or sleeps until woken.
     */
    internal suspend fun drainQueue() {
        // The loop waits for the network only before its first pass. Later losses of the network
        // surface as upload failures and are handled by backoff.
        networkAvailable.first { it }
        while (currentCoroutineContext().isActive) {
            val account = session.account.first()
            if (account == null) {
                wakeChannel.receive()
                continue
            }
            val pending = pickNextUpload(account.authFingerprint)
            if (pending == null) {
                wakeChannel.receive()
                continue
            }
            // A recording with no account yet is claimed by the account that is signed in now.
            if (pending.authFingerprint.isEmpty()) {
                store.setAccountId(pending.onDeviceStartTimeMs, account.authFingerprint)
            }
            val ms = pending.onDeviceStartTimeMs
            val placeholder = Job()
            // Another path (onRecordingStarted or enqueueRecovered) already holds this slot.
            // pickNextUpload filters out in-flight keys, so the next pass picks a different
            // recording.
            if (activeJobs.putIfAbsent(ms, placeholder) != null) {
                placeholder.cancel()
                continue
            }
            activeCount.value = activeJobs.size
            // A recording that has its end time, or began before this process, is not being recorded,
            // so its file is whole and the stream ends at the end of the file. One still being recorded
            // ends when onRecordingStopped sets the shared flag.
            val stop = stopRequested.computeIfAbsent(ms) {
                AtomicBoolean(pending.endedAtMs > 0L || ms < processStartMs)
            }
            try {
                // Stamped before the attempt, so a failed attempt keeps the recording out of
                // pickNextUpload for 30 s. It is cleared only on success.
                retryAfter[ms] = clock.millis()
                val serverRecordingId = if (pending.serverRecordingId != 0L && pending.uploadState != UploadState.PENDING) {
                    pending.serverRecordingId
                } else {
                    // The continue still runs the finally below and releases the slot. The retry
                    // stamp stays, so the next try waits 30 s.
                    startServerRecording(ms) ?: continue
                }
                // The upload runs as the slot's Job, which cancelUpload cancels, and the drain loop waits for it, so
                // it has at most one upload in progress. A cancelled upload keeps its retry stamp.
                val job = uploadScope().launch {
                    uploadRecording(ms, serverRecordingId, stop, StreamMode.SEALED)
                    if (store.getRecording(ms)?.uploadState == UploadState.COMPLETED) retryAfter.remove(ms)
                }
                activeJobs[ms] = job
                job.join()
            } finally {
                activeJobs.remove(ms)
                activeCount.value = activeJobs.size
                stopRequested.remove(ms)
                uploadedBytes.remove(ms)
            }
        }
    }

    /**
     * Sample count of [ms]'s recording at 48 kHz, derived from its stored
     * duration. Returns 0 when the store has no entry or the lookup fails.
     */
    internal suspend fun getSampleCount(ms: Long): Int {
        val durationMs = runCatching { store.getRecording(ms)?.durationMs ?: 0L }.getOrDefault(0L)
        // Multiplied in Long before dividing. Example: 90_000 ms × 48_000 / 1_000 = 4_320_000
        // samples.
        return (durationMs * 48000L / 1000L).toInt()
    }

    /** Bytes uploaded for [ms]: the in-memory counter if present, else the store's record. */
    suspend fun getUploadedBytes(ms: Long): Long {
        uploadedBytes[ms]?.let { return it.get() }
        return runCatching { store.getRecording(ms)?.bytesUploaded ?: 0L }.getOrDefault(0L)
    }

    /** Delay before a retry. Within 15 s of [lastRetryMs] the delay is capped
     *  at 1 s; a change of [retryCount] ends the wait early. */
    suspend fun delayBeforeRetry(ms: Long) {
        // A zero or negative delay returns at once.
        if (ms > 0L) {
            val sinceLastRetry = clock.millis() - lastRetryMs.value
            // Example: the last retry signal was 5 s ago and the backoff is 8_000 ms, so the wait
            // is 1_000 ms. A negative gap (signal time later than now) keeps the full delay.
            val effectiveMs = if (sinceLastRetry in 0L..15000L) minOf(ms, 1000L) else ms
            // Read before waiting, so a bump that lands during the wait ends it. withTimeoutOrNull
            // returns null on timeout and does not throw.
            val seenRetryCount = retryCount.value
            withTimeoutOrNull(effectiveMs) { retryCount.first { it != seenRetryCount } }
        }
    }

    /**
     * Open a server-side recording for [ms]. Returns the server-assigned id on
     * success, null when there is no store entry, the server reports the
     * recording closed, or the call fails for auth or permanent reasons.
     * Transient failures are retried with backoff.
     */
    suspend fun startServerRecording(ms: Long): Long? {
        val existing = store.getRecording(ms)
        if (existing == null) {
            Log.w(TAG, "recordingStarted: no store entry for ms=$ms")
            return null
        }
        // Reuse the server-assigned id unless the entry is back in Pending.
        val existingId = existing.serverRecordingId
        // An entry put back into Pending (for example by retryFailed) opens a fresh server
        // recording even if it already has an id.
        if (existingId != 0L && existing.uploadState != UploadState.PENDING) return existingId

        val acct = accountIdProvider.fetchDuration()
        val req = CcRecorder.RecordingStartedProto.newBuilder()
            .setOnDeviceStartTimeMs(ms)
            .setSource(CcRecorder.RecordingSourceProto.MOBILE_ANDROID)
            .apply {
                // The account id is left unset when the provider returns null.
                if (acct != null) setAccountId(acct)
            }
            .build()
        var attempt = 0
        // The loop ends only on success, server closure, auth failure or permanent failure.
        // Transient failures retry with no attempt limit.
        while (true) {
            try {
                val resp = recordingClient.startRecording(req)
                Log.i(
                    TAG,
                    "recordingStarted ok ms=$ms recording_id=${resp.recordingId}" +
                        " already_completed=${resp.alreadyCompleted}" +
                        " status=${if (resp.hasStatus()) resp.status.name else "<absent>"}",
                )
                val closure = UploadClosureMapper.toClosureState(resp)
                if (closure != null) {
                    Log.w(
                        TAG,
                        "recordingStarted ms=$ms: server reports the recording already closed" +
                            " (status=${resp.status.name})",
                    )
                    // The server's id is stored even for a closed recording, alongside the Failed
                    // state.
                    store.update(ms) {
                        it.copy(
                            serverRecordingId = resp.recordingId,
                            uploadState = FailedStatus(closure.name),
                            lastErrorMessage = closure.name,
                        )
                    }
                    return null
                }
                // Persisted so that later drain passes reuse this id instead of opening another.
                store.update(ms) { it.copy(serverRecordingId = resp.recordingId) }
                return resp.recordingId
            } catch (e: RpcException) {
                when (val failure = e.failure) {
                    is TransientFailure, is NetworkFailure -> {
                        val delayMs = backoff.backoffMillis(attempt)
                        Log.w(TAG, "recordingStarted transient ms=$ms attempt=$attempt delayMs=$delayMs")
                        attempt++
                        delayBeforeRetry(delayMs)
                    }
                    is AuthFailure -> {
                        // The store entry is left untouched, so the drain loop picks it up again
                        // once an account is available.
                        Log.w(TAG, "recordingStarted AuthFailure ms=$ms \u2014 leaving Pending for next sign-in")
                        return null
                    }
                    is PermanentFailure -> {
                        val message = failure.cause.message ?: "permanent failure"
                        Log.e(TAG, "recordingStarted Permanent ms=$ms: $message")
                        store.update(ms) { it.copy(uploadState = FailedStatus(message), lastErrorMessage = message) }
                        return null
                    }
                }
            }
        }
    }

    /** Finish [ms]'s recording on the server once its audio is uploaded:
     *  recordingComplete, then uploadingComplete, then mark it Completed.
     *  Without local audio files the entry is marked Failed instead. */
    suspend fun completeRecording(ms: Long, serverRecordingId: Long) {
        val rec = store.getRecording(ms) ?: return
        val files = listOggFiles(ms)
        // MISSING_FILES_MESSAGE is the marker retryFailed checks before re-queueing.
        if (files.isEmpty()) {
            store.update(ms) {
                it.copy(uploadState = FailedStatus(MISSING_FILES_MESSAGE), lastErrorMessage = MISSING_FILES_MESSAGE)
            }
            return
        }
        // recordingComplete must succeed before uploadingComplete is sent. A null result means
        // auth or permanent failure, and the entry is not marked Completed.
        retryWithBackoff("recordingComplete", ms) {
            CompleteRecordingCoroutine(this, serverRecordingId, rec).run()
        } ?: return
        retryWithBackoff("uploadingComplete", ms) {
            finalizeUpload(this, serverRecordingId, rec, files)
        } ?: return
        store.update(ms) { it.copy(uploadState = UploadState.COMPLETED) }
        Log.i(TAG, "recording $serverRecordingId Completed")
    }

    /**
     * A new scope on each call over the current handlerJob, so launches after cancelInFlight
     * attach to the replacement.
     */
    fun uploadScope(): CoroutineScope = CoroutineScope(scope.coroutineContext + handlerJob)

    /** Handles a failed upload attempt. Returns true after the backoff delay
     *  when the failure is transient, false when the upload should stop. */
    suspend fun onUploadFailure(ms: Long, retries: Int, err: RpcFailure): Boolean {
        // Only transient failures return true. On auth failure the store state stays as it is; on
        // permanent failure the entry is marked Failed.
        when (err) {
            is TransientFailure, is NetworkFailure -> {
                val dur = backoff.backoffMillis(retries)
                val cause = err.cause.message
                Log.w(TAG, "upload transient ms=$ms attempt=$retries delayMs=$dur cause=$cause")
                delayBeforeRetry(dur)
                return true
            }
            is AuthFailure -> {
                Log.w(TAG, "upload AuthFailure ms=$ms \u2014 leaving Uploading for next sign-in")
            }
            is PermanentFailure -> {
                val message = err.cause.message ?: "permanent failure"
                Log.e(TAG, "upload Permanent ms=$ms: $message")
                store.update(ms) { it.copy(uploadState = FailedStatus(message), lastErrorMessage = message) }
            }
        }
        return false
    }

    /** Lists `.ogg` files in the recording dir. */
    fun listOggFiles(ms: Long): List<File> {
        val dir = File(rootDir, ms.toString())
        // listFiles gives null for a missing directory or an I/O error, which yields an empty
        // list.
        val all = dir.listFiles() ?: return emptyList()
        return all.filter { file ->
            val name = file.name
            val dot = name.lastIndexOf('.')
            if (dot == -1) return@filter false
            // The match is case-sensitive and uses the last dot. For example, "a.tar.ogg" matches,
            // while "a.OGG" and a name with no dot do not.
            name.substring(dot + 1) == "ogg"
        }
    }

    override suspend fun onRecordingStarted(recordingId: Long) {
        Log.i(TAG, "onRecordingStarted ms=$recordingId")
        val placeholder = Job()
        // Skips when the drain loop or recovery already holds this recording.
        if (activeJobs.putIfAbsent(recordingId, placeholder) != null) {
            Log.i(TAG, "onRecordingStarted ms=$recordingId already in flight, skipping")
            return
        }
        activeCount.value = activeJobs.size
        try {
            // Runs in the caller's coroutine while the placeholder holds the slot, and suspends
            // through any transient backoff.
            val serverId = startServerRecording(recordingId)
            if (serverId != null) {
                val stop = stopRequested.computeIfAbsent(recordingId) { AtomicBoolean(false) }
                val job = uploadScope().launch {
                    try {
                        uploadRecording(recordingId, serverId, stop, StreamMode.SEALED)
                    } finally {
                        activeJobs.remove(recordingId)
                        activeCount.value = activeJobs.size
                        stopRequested.remove(recordingId)
                        uploadedBytes.remove(recordingId)
                    }
                }
                activeJobs[recordingId] = job
                // The real Job replaces the placeholder before the placeholder is cancelled.
                placeholder.cancel()
                return
            }
            // Opening failed, so the drain loop waits 30 s before trying this recording again.
            retryAfter[recordingId] = clock.millis()
            // remove(key, value) removes the entry only if it is still this placeholder.
            activeJobs.remove(recordingId, placeholder)
            activeCount.value = activeJobs.size
        } catch (e: Throwable) {
            // Any throwable, cancellation included, releases the slot before propagating.
            activeJobs.remove(recordingId, placeholder)
            activeCount.value = activeJobs.size
            throw e
        }
    }

    /** Sets the recording's stop flag and wakes the drain loop. */
    override fun onRecordingStopped(recordingId: Long) {
        Log.i(TAG, "onRecordingStopped ms=$recordingId")
        // computeIfAbsent shares one flag with an upload that is already running. The uploader
        // reads the flag through its lambda, so it sees the change mid-stream.
        stopRequested.computeIfAbsent(recordingId) { AtomicBoolean(false) }.set(true)
        wakeChannel.trySend(Unit)
    }

    /**
     * The server closed the recording without us asking. Cancels the in-flight
     * Job and settles the store entry. Already-terminal entries (Completed or
     * Failed) and missing entries are left alone.
     */
    override suspend fun onServerTerminal(recordingId: Long, kind: ClosureState) {
        val rec = store.getRecording(recordingId)
        if (rec == null) {
            Log.i(TAG, "onServerTerminal ms=$recordingId kind=$kind: no store entry, nothing to settle")
            return
        }
        val state = rec.uploadState
        if (state is UploadState.COMPLETED || state is FailedStatus) {
            Log.i(TAG, "onServerTerminal ms=$recordingId kind=$kind: already terminal, ignoring")
            return
        }
        // Dispatches on declaration order. Reordering ClosureState changes which message each kind
        // logs.
        when (kind.ordinal) {
            0 -> Log.e(TAG, "server does not serve ms=$recordingId any more (deleted or not ours)")
            1 -> Log.w(TAG, "server closed uploads for ms=$recordingId \u2014 nothing left to send")
            2 -> Log.e(TAG, "server closed ms=$recordingId with ERROR status")
            else -> throw NoWhenBranchMatchedException()
        }
        val job = activeJobs[recordingId]
        if (job != null) {
            // Joined before the store write, so the cancelled upload's own store updates finish
            // first and cannot overwrite Failed.
            runCatching { job.cancelAndJoin() }.exceptionOrNull()?.let {
                Log.w(TAG, "onServerTerminal: cancelAndJoin failed ms=$recordingId err=${it.message}")
            }
        }
        store.update(recordingId) { it.copy(uploadState = FailedStatus(kind.name), lastErrorMessage = kind.name) }
    }

    /** Pick the oldest recording that is neither terminal nor still recording,
     *  is not in flight, belongs to [accountId] (or to no account yet) and was
     *  not attempted in the last 30 s. */
    suspend fun pickNextUpload(accountId: String): RecordingRecord? {
        val records = store.recordings.first()
        val nowMs = clock.millis()
        return records
            .filter {
                val state = it.uploadState
                !(state is UploadState.COMPLETED || state is FailedStatus) &&
                    state != UploadState.STARTED
            }
            .filter { !activeJobs.keys.contains(it.onDeviceStartTimeMs) }
            .filter { it.authFingerprint.isEmpty() || it.authFingerprint == accountId }
            .filter { nowMs - (retryAfter[it.onDeviceStartTimeMs] ?: 0L) >= 30_000L }
            .minByOrNull { it.onDeviceStartTimeMs }
    }

    /** Re-queue a failed recording: resets its state, clears its retry
     *  timestamp and wakes the drain loop. No-op if the ms isn't in the store,
     *  or if it failed for missing local files and they are still missing. */
    override suspend fun retryFailed(recordingId: Long) {
        val rec = store.getRecording(recordingId)
        if (rec == null) {
            Log.w(TAG, "retryFailed ms=$recordingId not in store")
            return
        }
        // For a missing-files failure, any file in the directory counts here, not only .ogg files.
        if (rec.lastErrorMessage == MISSING_FILES_MESSAGE) {
            val files = File(rootDir, recordingId.toString()).listFiles()
            if (files == null || files.isEmpty()) {
                Log.w(TAG, "retryFailed ms=$recordingId ignored: local files still missing")
                return
            }
        }
        // Pending also makes startServerRecording open a new server recording.
        store.update(recordingId) { it.copy(uploadState = UploadState.PENDING, lastErrorMessage = "") }
        // Clears the 30 s wait, so the woken loop can pick this recording at once.
        retryAfter.remove(recordingId)
        wakeChannel.trySend(Unit)
    }

    /** Runs [block] for [step], retrying transient failures with [backoff].
     *  Returns Unit on success, null after an auth failure or a permanent
     *  failure (which marks the entry Failed). */
    suspend fun retryWithBackoff(step: String, recordingId: Long, block: suspend () -> Unit): Unit? {
        var attempt = 0
        while (true) {
            try {
                block()
                // The Unit? return lets callers stop with ?: return.
                return Unit
            } catch (e: RpcException) {
                when (val failure = e.failure) {
                    is TransientFailure, is NetworkFailure -> {
                        val delayMs = backoff.backoffMillis(attempt)
                        Log.w(TAG, "$step transient ms=$recordingId attempt=$attempt delayMs=$delayMs")
                        attempt++
                        delayBeforeRetry(delayMs)
                    }
                    is AuthFailure -> {
                        Log.w(TAG, "$step AuthFailure ms=$recordingId \u2014 leaving state for next sign-in")
                        return null
                    }
                    is PermanentFailure -> {
                        // The step name is prefixed to the stored error message.
                        val message = "$step: ${failure.cause.message ?: "permanent failure"}"
                        Log.e(TAG, message)
                        store.update(recordingId) {
                            it.copy(uploadState = FailedStatus(message), lastErrorMessage = message)
                        }
                        return null
                    }
                }
            }
        }
    }

    /** Streams the first `.ogg` file of [id] to the server recording
     *  [serverRecordingId], retrying transient and server-closed failures with
     *  backoff, then completes the recording. Without an audio file the entry
     *  is marked Failed. */
    suspend fun uploadRecording(id: Long, serverRecordingId: Long, stop: AtomicBoolean, mode: StreamMode) {
        // The entry is marked Uploading before the file check below.
        store.update(id) { it.copy(uploadState = UploadState.UPLOADING) }
        val rec = store.getRecording(id) ?: return

        // Only one file is streamed. File.listFiles gives no ordering guarantee.
        val file = listOggFiles(id).firstOrNull()
        if (file == null) {
            Log.e(TAG, "audio file missing ms=$id \u2014 marking Failed")
            store.update(id) {
                it.copy(uploadState = FailedStatus(MISSING_FILES_MESSAGE), lastErrorMessage = MISSING_FILES_MESSAGE)
            }
            return
        }

        var attempt = 0
        while (true) {
            try {
                // The stream is reopened from the file on every attempt.
                val stream = uploader.open(file) { stop.get() }
                try {
                    coroutineScope {
                        UploadRecordingCoroutine(this@UploadCoordinator, serverRecordingId, rec, id, mode, stream).run(this)
                    }
                } finally {
                    // The stream is closed whether streaming returns or throws, before any retry.
                    Closeables.close(stream)
                }
                break
            } catch (e: RpcException) {
                if (!onUploadFailure(id, attempt, e.failure)) return
            } catch (e: StatusException) {
                // gRPC status exceptions are classified and then handled like RpcException.
                if (!onUploadFailure(id, attempt, classifyFailure(e))) return
            } catch (e: StatusRuntimeException) {
                if (!onUploadFailure(id, attempt, classifyFailure(e))) return
            } catch (e: ClosedReceiveChannelException) {
                // A server-closed stream always retries with backoff and never ends the loop by
                // itself.
                val delayMs = backoff.backoffMillis(attempt)
                Log.w(TAG, "upload server-closed ms=$id attempt=$attempt delayMs=$delayMs")
                delayBeforeRetry(delayMs)
            }
            // Reached only after a failed attempt, so each retry uses a longer backoff.
            attempt++
        }
        // If completion stops early, the entry stays Uploaded and remains eligible for the drain
        // loop, which streams it again.
        store.update(id) { it.copy(uploadState = UploadState.UPLOADED) }
        completeRecording(id, serverRecordingId)
    }

    /**
     * Cancel + delete local files for [ms]: cancels and joins the in-flight Job
     * if there is one, deletes `File(rootDir, ms)` recursively, deletes the
     * store entry, then cancels the server's recording. Failures of each step
     * are logged and do not stop the next one.
     */
    override suspend fun cancelUpload(ms: Long): Result<Unit> = runCatching<Unit> {
        // The upload is cancelled and joined before its directory is deleted; the drain loop keeps off it meanwhile.
        retryAfter[ms] = clock.millis()
        val job = activeJobs[ms]
        if (job != null) {
            Log.i(TAG, "cancelUpload ms=$ms: cancelling active job")
            runCatching { job.cancelAndJoin() }.exceptionOrNull()?.let {
                Log.w(TAG, "cancelUpload: cancelAndJoin failed ms=$ms err=${it.message}")
            }
        }
        val serverRecordingId = store.getRecording(ms)?.serverRecordingId ?: 0L
        val dir = File(rootDir, ms.toString())
        if (dir.exists()) {
            runCatching { dir.deleteRecursively() }.exceptionOrNull()?.let {
                Log.w(TAG, "cancelUpload: dir delete failed ms=$ms err=${it.message}")
            }
        }
        // store.delete returns a Result, so its failure is logged and not thrown.
        store.delete(ms).exceptionOrNull()?.let {
            Log.w(TAG, "cancelUpload: store delete failed ms=$ms err=${it.message}")
        }
        // The server's recording is cancelled too, else it stays open there as uploading; the entry and its files
        // go first, without waiting for the server.
        if (serverRecordingId != 0L) {
            runCatching { recordingClient.cancelRecording(serverRecordingId) }.exceptionOrNull()?.let {
                Log.w(TAG, "cancelUpload: server cancel failed ms=$ms err=${it.message}")
            }
        }
        Log.i(TAG, "cancelUpload ms=$ms: entry + dir deleted")
    }

    /** Removes a failed recording: deletes its local dir and its store entry.
     *  Failures of each step are logged and do not stop the next one. */
    override suspend fun dismissFailed(ms: Long): Result<Unit> = runCatching<Unit> {
        val dir = File(rootDir, ms.toString())
        if (dir.exists()) {
            runCatching { dir.deleteRecursively() }.exceptionOrNull()?.let {
                Log.w(TAG, "dismissFailed: dir delete failed ms=$ms err=${it.message}")
            }
        }
        store.delete(ms).exceptionOrNull()?.let {
            Log.w(TAG, "dismissFailed: store delete failed ms=$ms err=${it.message}")
        }
        Log.i(TAG, "dismissFailed ms=$ms: entry + dir deleted")
    }

    override suspend fun enqueueRecovered(ms: Long): Result<Unit> = runCatching<Unit> {
        val placeholder = Job()
        if (activeJobs.putIfAbsent(ms, placeholder) != null) {
            Log.i(TAG, "enqueueRecovered ms=$ms already in flight, skipping")
            return@runCatching
        }
        activeCount.value = activeJobs.size
        val rec = store.getRecording(ms)
        if (rec == null) {
            Log.w(TAG, "enqueueRecovered ms=$ms no store entry")
            activeJobs.remove(ms, placeholder)
            activeCount.value = activeJobs.size
            placeholder.cancel()
            return@runCatching
        }
        // A recovered recording is not being recorded any more, so its file is whole.
        val stop = stopRequested.computeIfAbsent(ms) { AtomicBoolean(true) }
        val serverId = rec.serverRecordingId
        // With no server id, the drain loop opens the server recording and uploads, so only the
        // slot is released here.
        if (serverId == 0L) {
            Log.w(TAG, "enqueueRecovered ms=$ms no serverRecordingId; deferring to drain loop")
            activeJobs.remove(ms, placeholder)
            activeCount.value = activeJobs.size
            placeholder.cancel()
        } else {
            val job = uploadScope().launch {
                try {
                    uploadRecording(ms, serverId, stop, StreamMode.SEALED)
                } finally {
                    activeJobs.remove(ms)
                    activeCount.value = activeJobs.size
                    stopRequested.remove(ms)
                    uploadedBytes.remove(ms)
                }
            }
            activeJobs[ms] = job
            placeholder.cancel()
        }
    }

    companion object {
        private const val TAG = "UploadCoordinator"
        private const val MISSING_FILES_MESSAGE = "Local recording files missing on disk"
    }

}
