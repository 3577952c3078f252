// Stand-in server, upload part: the gRPC galsaria.Recorder calls a recording's upload makes (recordingStarted, upload,
// recordingComplete, uploadingComplete), answered from what this class keeps: each recording's account, start time,
// the bytes that arrived over the upload stream, the positions confirmed, and its completion. Not the real service.
// Two switches let a run make the service misbehave as a network would: fail the next upload calls (UNAVAILABLE),
// or stop reading an upload once it holds a number of bytes (a connection that hangs).
package stubs

import galsaria.CcRecorder
import galsaria.RecorderGrpcKt
import io.grpc.Status
import io.grpc.StatusException
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecorderUploads : RecorderGrpcKt.RecorderCoroutineImplBase() {

    /** One recording as the server keeps it. */
    class Recording(val id: Long, val accountId: Long?, val onDeviceStartTimeMs: Long) {
        val audio = ByteArrayOutputStream()
        var filename: String = ""
        /** The positions the server confirmed, in order, one per answer on the upload stream. */
        val confirmed = mutableListOf<Long>()
        /** The position each upload call started from (its first confirmed position). */
        val resumedFrom = mutableListOf<Long>()
        var uploadComplete = false
        var recordingComplete = false
        var finalized: CcRecorder.UploadingCompleteProto? = null

        @Synchronized fun bytes(): ByteArray = audio.toByteArray()
        @Synchronized fun size(): Long = audio.size().toLong()
    }

    private val nextId = AtomicLong(1000)
    val recordings = ConcurrentHashMap<Long, Recording>()
    val uploadCalls = AtomicInteger()

    /** The next this many upload calls fail with UNAVAILABLE before any answer. */
    val failNextUploads = AtomicInteger()

    /** When set, an upload stops reading once the recording holds this many bytes. */
    @Volatile var stallAfterBytes: Long? = null

    override suspend fun recordingStarted(request: CcRecorder.RecordingStartedProto): CcRecorder.RecordingInfoProto {
        val accountId = if (request.hasAccountId()) request.accountId else null
        val existing = recordings.values.firstOrNull {
            it.onDeviceStartTimeMs == request.onDeviceStartTimeMs && it.accountId == accountId
        }
        val rec = existing ?: Recording(nextId.incrementAndGet(), accountId, request.onDeviceStartTimeMs)
            .also { recordings[it.id] = it }
        return CcRecorder.RecordingInfoProto.newBuilder()
            .setRecordingId(rec.id)
            .setAlreadyStarted(existing != null)
            .setAlreadyCompleted(rec.uploadComplete)
            .setStatus(statusOf(rec))
            .build()
    }

    override fun upload(requests: Flow<CcRecorder.UploadStreamProto>): Flow<CcRecorder.UploadResponseProto> = flow {
        uploadCalls.incrementAndGet()
        if (failNextUploads.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
            throw StatusException(Status.UNAVAILABLE.withDescription("stand-in: upload refused"))
        }
        var rec: Recording? = null
        requests.collect { msg ->
            if (rec == null) {
                if (!msg.hasInitial()) throw StatusException(Status.INVALID_ARGUMENT.withDescription("initial first"))
                val r = recordings[msg.initial.recordingId]
                    ?: throw StatusException(Status.NOT_FOUND.withDescription("no recording ${msg.initial.recordingId}"))
                r.filename = msg.initial.filename
                rec = r
                // The first answer tells the client where to resume.
                r.resumedFrom += r.size()
                emit(answer(r, r.uploadComplete))
                return@collect
            }
            val r = rec!!
            if (msg.hasData()) {
                synchronized(r) {
                    // A chunk from before the end overwrites what follows its position; one past the end is refused.
                    val pos = if (msg.hasPosition()) msg.position else r.size()
                    if (pos > r.size()) throw StatusException(Status.OUT_OF_RANGE.withDescription("gap at $pos"))
                    if (pos < r.size()) {
                        val kept = r.bytes().copyOf(pos.toInt())
                        r.audio.reset()
                        r.audio.write(kept)
                    }
                    r.audio.write(msg.data.toByteArray())
                }
                emit(answer(r, false))
                val stall = stallAfterBytes
                if (stall != null && r.size() >= stall) awaitCancellation()
            }
            if (msg.hasComplete() && msg.complete) {
                r.uploadComplete = true
                emit(answer(r, true))
            }
        }
    }

    override suspend fun recordingComplete(request: CcRecorder.RecordingCompleteProto): CcRecorder.EmptyProto {
        val rec = recordings[request.recordingId]
            ?: throw StatusException(Status.NOT_FOUND.withDescription("no recording ${request.recordingId}"))
        rec.recordingComplete = true
        return CcRecorder.EmptyProto.getDefaultInstance()
    }

    override suspend fun uploadingComplete(request: CcRecorder.UploadingCompleteProto): CcRecorder.UploadingCompleteResponseProto {
        val rec = recordings[request.recordingId]
            ?: throw StatusException(Status.NOT_FOUND.withDescription("no recording ${request.recordingId}"))
        rec.finalized = request
        return CcRecorder.UploadingCompleteResponseProto.newBuilder().setOk(!request.error).addAllFiles(request.filesList).build()
    }

    private fun answer(rec: Recording, completed: Boolean): CcRecorder.UploadResponseProto {
        val pos = rec.size()
        synchronized(rec) { rec.confirmed += pos }
        return CcRecorder.UploadResponseProto.newBuilder()
            .setConfirmedPosition(pos)
            .setSendTimestampMs(System.currentTimeMillis())
            .setCompleted(completed)
            .build()
    }

    private fun statusOf(rec: Recording): CcRecorder.RecordingStatusProto = when {
        rec.finalized != null -> CcRecorder.RecordingStatusProto.RECORDING_STATUS_UPLOAD_COMPLETE
        rec.audio.size() > 0 -> CcRecorder.RecordingStatusProto.RECORDING_STATUS_UPLOADING
        else -> CcRecorder.RecordingStatusProto.RECORDING_STATUS_RECORDING
    }
}
