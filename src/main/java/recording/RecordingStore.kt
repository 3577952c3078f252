/*
 * Persists a list of recording entries in a DataStore and exposes them as flows of
 * RecordingRecord. Each write method does a read-modify-write inside updateData and reports the
 * outcome as a Result instead of throwing. append keys entries by filename, while delete, update
 * and the field-specific wrappers key them by onDeviceStartTimeMs. All conversion between
 * RecordingRecord and the stored Recording goes through the companion's toProto and fromProto.
 * recordings, stream, queueSize and getRecording all read store.data, so a successful write shows
 * up in them, and stream also re-emits whenever SessionExpiry's sessionFlow emits.
 */
package recording

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import session.SessionExpiry
import androidx.datastore.core.DataStore as x_2
import recording.UploadState as Status

/**
 * Recording list persisted through a proto DataStore. Every
 * `append`/`update`/`delete` runs as one `updateData` transaction.
 *
 * **Cap policy**: [append] returns a failure carrying
 * `IllegalStateException` when the store already holds [ENTRIES_CAP]
 * entries for a NEW filename. Re-`append` for an existing filename
 * replaces that entry instead of adding a duplicate.
 */
class RecordingStore internal constructor(
    private val store: x_2<RecordingList>,
    private val sessionFlow: SessionExpiry,
) {
    /**
     * Stored entries mapped to [RecordingRecord]s.
     */
    val recordings: Flow<List<RecordingRecord>> =
        store.data.map { current -> current.entriesList.map { it.fromProto() } }

    /**
     * Stored entries combined with the session flow.
     */
    val stream: Flow<List<RecordingRecord>> = combine(
        recordings,
        sessionFlow.sessionFlow,
        ::analyzeOrNotAuthenticated,
    )

    /**
     * Returns success both when it adds a new entry and when it replaces one with the same
     * filename; only the cap check or an exception yields a failure.
     */
    suspend fun append(record: RecordingRecord): Result<Unit> = try {
        // Set inside the transaction and read after it returns, because the updateData transform
        // can only hand back a list, not a reason for refusing.
        var cacheHit = false
        store.updateData { current ->
            // Dedup by filename — count the incoming list BEFORE
            // building so the cap collision is detected up front.
            val incoming = current.getEntriesList()
            // Example with ENTRIES_CAP 100000: a full list without filename "x" refuses a new "x",
            // but a full list that already holds "x" goes on and stays at 100000 entries after the
            // swap.
            val collidesAtCap = incoming.size >= ENTRIES_CAP &&
                incoming.none {
                    it.getFilename() == record.filename
                }
            if (collidesAtCap) {
                cacheHit = true
                // Returning the current list leaves the stored data as it was.
                current // unchanged
            } else {
                // Removes every entry with the same filename, then appends the new one, so a
                // replaced entry moves to the last position.
                val updated = incoming.filterNot {
                    it.getFilename() == record.filename
                }.toMutableList().apply { add(record.toProto()) }
                RecordingList.newBuilder().addAllEntries(updated).build()
            }
        }
        // A refused append is not an exception from updateData, so it is turned into an
        // IllegalStateException failure here.
        if (cacheHit) {
            Log.w("RecordingStore", "append refused: entries=$ENTRIES_CAP cap reached")
            Result.failure(IllegalStateException("RecordingStore is full: $ENTRIES_CAP entries"))
        } else {
            Result.success(Unit)
        }
    } catch (e: Exception) {
        // Any exception from updateData, including one thrown inside the transform, ends here as a
        // failed Result instead of propagating.
        Log.e("RecordingStore", "append failed: ${e.message}")
        Result.failure(e)
    }

    /**
     * Removes the entry matching local [targetStartTimeMs] (no-op if
     * absent).
     */
    suspend fun delete(targetStartTimeMs: Long): Result<Unit> = try {
        // Drops every entry whose start time matches, not only the first; when nothing matches the
        // same entries are rebuilt and the call still returns success.
        store.updateData { current ->
            val filtered = current.entriesList
                .filterNot { it.getOnDeviceStartTimeMs() == targetStartTimeMs }
            RecordingList
                .newBuilder()
                .addAllEntries(filtered)
                .build()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Log.e("RecordingStore", "delete failed: ${e.message}")
        Result.failure(e)
    }

    /**
     * Takes one snapshot of store.data and returns the first entry with that start time, or null
     * when none matches; it does not wait for later changes.
     */
    suspend fun getRecording(targetStartTimeMs: Long): RecordingRecord? {
        val current = store.data.first()
        return current.entriesList
            .firstOrNull { it.getOnDeviceStartTimeMs() == targetStartTimeMs }
            ?.fromProto()
    }

    /**
     * The field-specific wrappers all route through update, so they share its missing-entry and
     * transform-error failures.
     */
    suspend fun updateLastErrorMessage(targetStartTimeMs: Long, lastErrorMessage: String): Result<Unit> =
        update(targetStartTimeMs, { it.copy(lastErrorMessage = lastErrorMessage) })

    suspend fun updateFilename(targetStartTimeMs: Long, filename: String): Result<Unit> =
        update(targetStartTimeMs, { it.copy(filename = filename) })

    suspend fun updateDurationMs(targetStartTimeMs: Long, durationMs: Long): Result<Unit> =
        update(targetStartTimeMs, { it.copy(durationMs = durationMs) })

    suspend fun updateSizeBytes(targetStartTimeMs: Long, sizeBytes: Long): Result<Unit> =
        update(targetStartTimeMs, { it.copy(sizeBytes = sizeBytes) })

    /**
     * Applies a transform to one entry identified by local
     * [targetStartTimeMs]. Returns a failure carrying
     * `NoSuchElementException` if no entry matches, or the transform's
     * own exception if it threw.
     */
    suspend fun update(
        targetStartTimeMs: Long,
        block: (RecordingRecord) -> RecordingRecord,
    ): Result<Unit> {
        // Both flags are written inside the updateData transform and read only after it returns;
        // at most one of them is set in a call.
        var missed = false
        var failed: Throwable? = null
        return try {
            // Only the first entry with a matching start time is changed, unlike delete, which
            // removes all matches.
            store.updateData { current ->
                val idx = current.entriesList
                    .indexOfFirst { it.getOnDeviceStartTimeMs() == targetStartTimeMs }
                if (idx < 0) {
                    missed = true
                    current
                } else {
                    // Catching the transform's exception here lets the transaction return the
                    // unchanged list while the caller still receives that exception, logged apart
                    // from storage failures caught further out.
                    try {
                        // The entry passes through fromProto and back through toProto, so an
                        // updated record goes through the same conversion as an appended one;
                        // updateProgress's bytes() is called here, only when the entry exists.
                        val updated = block(current.entriesList[idx].fromProto()).toProto()
                        RecordingList
                            .newBuilder()
                            .addAllEntries(
                                current.entriesList.toMutableList().apply { set(idx, updated) },
                            ).build()
                    } catch (e: Exception) {
                        failed = e
                        current
                    }
                }
            }
            // Copied to a local val so the non-null check below can smart-cast it; a var captured
            // and modified in a lambda cannot be smart-cast.
            val transformError = failed
            // missed is checked first; when the entry is missing the transform never ran, so
            // failed is still null.
            when {
                missed -> {
                    Log.w("RecordingStore", "update missing key: ms=$targetStartTimeMs")
                    Result.failure(
                        NoSuchElementException("No recording with ms=$targetStartTimeMs"),
                    )
                }
                transformError != null -> {
                    Log.e("RecordingStore", "update transform threw: ${transformError.message}")
                    Result.failure(transformError)
                }
                else -> Result.success(Unit)
            }
        } catch (e: Exception) {
            // Exceptions from updateData itself, such as storage errors, land here.
            Log.e("RecordingStore", "update failed: ${e.message}")
            Result.failure(e)
        }
    }

    /** Entries still to upload: neither completed nor failed (UploadCoordinator's isBusy counts them). */
    val queueSize: Flow<Int> =
        recordings.map { records -> records.count { it.uploadState != Status.COMPLETED && it.uploadState !is FailedStatus } }

    /** Gives the entry of [targetStartTimeMs] to the account [accountId] (its auth fingerprint). */
    suspend fun setAccountId(targetStartTimeMs: Long, accountId: String): Result<Unit> =
        update(targetStartTimeMs, { it.copy(authFingerprint = accountId) })

    /** Marks the entry of [targetStartTimeMs] failed for [message] (RecoveryScanner's missing or too-small files). */
    suspend fun updateStatus(targetStartTimeMs: Long, message: String): Result<Unit> =
        update(targetStartTimeMs, { it.copy(uploadState = FailedStatus(message), lastErrorMessage = message) })

    /** Stores the byte count [bytes] gives as the entry's uploaded bytes. */
    suspend fun updateProgress(targetStartTimeMs: Long, bytes: () -> Long): Result<Unit> =
        update(targetStartTimeMs, { it.copy(bytesUploaded = bytes()) })

    /** The stored form of [record]; EntryUpdateLambda builds the replacing entry with it. */
    internal fun toProto(record: RecordingRecord): Recording = record.toProto()

    /**
     * The record-side toProto is private, so code outside the class converts through the internal
     * toProto(record) member, and toRecord is a plain alias for fromProto.
     */
    companion object {
        // Compared against the list size before each append of a filename not already stored.
        const val ENTRIES_CAP: Int = 100_000

        /** The record read from a stored entry, as [recordings] maps it. */
        internal fun Recording.toRecord(): RecordingRecord = fromProto()

        // Builds the stored form field by field: the upload state becomes a string and the
        // recognition mode the matching stored enum constant.
        private fun RecordingRecord.toProto(): Recording {
            val builder = Recording
                .newBuilder()
                .setOnDeviceStartTimeMs(onDeviceStartTimeMs)
                .setFilename(filename)
                .setUploadState(
                    when (uploadState) {
                        // FailedStatus is stored only as "FAILED", not with its reason; fromProto
                        // rebuilds the reason from lastErrorMessage, which is why updateStatus
                        // sets both, so a record with FailedStatus("timeout") and lastErrorMessage
                        // "net" reads back as FailedStatus("net").
                        Status.PENDING -> "PENDING"
                        Status.STARTED -> "STARTED"
                        Status.UPLOADING -> "UPLOADING"
                        Status.UPLOADED -> "UPLOADED"
                        Status.COMPLETED -> "COMPLETED"
                        is FailedStatus -> "FAILED"
                        // Any other state is cast to UnknownRawValue and its raw string is written
                        // back, so a stored string that matches no known name keeps its text
                        // across an update.
                        Status.CANCELLED -> "CANCELLED"
                        else -> (uploadState as UnknownRawValue).raw
                    },
                ).setSizeBytes(sizeBytes)
                .setDurationMs(durationMs)
                .setEndedAtMs(endedAtMs)
                .setServerRecordingId(serverRecordingId)
                .setBytesUploaded(bytesUploaded)
                .setLastErrorMessage(lastErrorMessage)
                .setLastActivityMs(lastActivityMs)
                .setAuthFingerprint(authFingerprint)
                .setRecognitionMode(
                    when (recognitionMode) {
                        // Each RecognitionModeKind maps to exactly one stored constant, and the
                        // when has no else branch.
                        RecognitionModeKind.UNSPECIFIED -> RecognitionMode.RECOGNITION_MODE_UNSPECIFIED
                        RecognitionModeKind.SINGLE_SOURCE -> RecognitionMode.RECOGNITION_MODE_SINGLE_SOURCE
                        RecognitionModeKind.INDEPENDENT_CHANNELS ->
                            RecognitionMode.RECOGNITION_MODE_INDEPENDENT_CHANNELS
                    },
                )
            return builder.build()
        }

        // An empty upload-state string reads as PENDING, and any other unrecognised string is kept
        // inside UnknownRawValue instead of failing.
        internal fun Recording.fromProto(): RecordingRecord = RecordingRecord(
            onDeviceStartTimeMs = getOnDeviceStartTimeMs(),
            filename = getFilename(),
            sizeBytes = getSizeBytes(),
            durationMs = getDurationMs(),
            endedAtMs = getEndedAtMs(),
            serverRecordingId = getServerRecordingId(),
            uploadState =
                when (getUploadState()) {
                    "PENDING" -> Status.PENDING
                    "STARTED" -> Status.STARTED
                    "UPLOADING" -> Status.UPLOADING
                    "UPLOADED" -> Status.UPLOADED
                    "COMPLETED" -> Status.COMPLETED
                    "FAILED" -> FailedStatus(getLastErrorMessage())
                    "CANCELLED" -> Status.CANCELLED
                    "" -> Status.PENDING
                    else -> UnknownRawValue(getUploadState())
                },
            bytesUploaded = getBytesUploaded(),
            lastErrorMessage = getLastErrorMessage(),
            lastActivityMs = getLastActivityMs(),
            authFingerprint = getAuthFingerprint(),
            recognitionMode =
                when (getRecognitionMode()) {
                    RecognitionMode.RECOGNITION_MODE_UNSPECIFIED -> RecognitionModeKind.UNSPECIFIED
                    RecognitionMode.RECOGNITION_MODE_SINGLE_SOURCE -> RecognitionModeKind.SINGLE_SOURCE
                    RecognitionMode.RECOGNITION_MODE_INDEPENDENT_CHANNELS ->
                        RecognitionModeKind.INDEPENDENT_CHANNELS
                    // UNRECOGNIZED, which protobuf returns for an enum number outside the known
                    // constants, reads as UNSPECIFIED, so writing the record back stores
                    // UNSPECIFIED in place of that number.
                    RecognitionMode.UNRECOGNIZED -> RecognitionModeKind.UNSPECIFIED
                },
        )
    }
}
