// Stand-in server, upload area (stubs/): the gRPC upload conversation (galsaria.Recorder.upload) as the upload
// work needs it kept, set as server.grpcHooks.upload. Like RecorderStub's default it writes the bytes that arrive
// into the recording's file in StubState at the position each chunk names, and answers each message with the
// confirmed position (the first answer, to the initial message, is where the client resumes); besides, it keeps
// per recording the positions confirmed, the position each call started from and whether the client completed
// the file (state.extra["upload.uploads"]). Two switches make it misbehave as a network would: fail the next
// upload calls with UNAVAILABLE, or stop reading a call once the file holds a number of bytes (a hung connection).
package stubs.routes

import galsaria.CcRecorder
import io.grpc.Status
import io.grpc.StatusException
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import stubs.StubAccount
import stubs.StubFile
import stubs.StubRoutes
import stubs.StubServer

object UploadRoutes : StubRoutes {
    /** What the upload calls of one recording left. */
    class UploadLog {
        val confirmed = CopyOnWriteArrayList<Long>()
        val resumedFrom = CopyOnWriteArrayList<Long>()
        @Volatile var completed = false
    }

    class Uploads {
        val calls = AtomicInteger()
        /** The next this many upload calls fail with UNAVAILABLE before any answer. */
        val failNext = AtomicInteger()
        /** When set, a call stops reading once the file holds this many bytes. */
        @Volatile var stallAfterBytes: Long? = null
        val byRecording = ConcurrentHashMap<Long, UploadLog>()
    }

    fun of(server: StubServer): Uploads = server.state.extra.getOrPut("upload.uploads") { Uploads() } as Uploads

    override fun register(server: StubServer) {
        server.grpcHooks.upload = { account, requests -> serve(server, account, requests) }
    }

    private fun serve(server: StubServer, account: StubAccount, requests: Flow<CcRecorder.UploadStreamProto>) = flow {
        val uploads = of(server)
        val state = server.state
        uploads.calls.incrementAndGet()
        if (uploads.failNext.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
            throw StatusException(Status.UNAVAILABLE.withDescription("stand-in: upload refused"))
        }
        var file: StubFile? = null
        var log: UploadLog? = null
        requests.collect { msg ->
            if (msg.hasInitial()) {
                val p = msg.initial
                val r = state.recordings[p.recordingId]
                    ?: throw StatusException(Status.NOT_FOUND.withDescription("recording ${p.recordingId}"))
                if (r.accountId != account.id) throw StatusException(Status.PERMISSION_DENIED.withDescription("recording ${r.id}"))
                if (r.status == "draft" || r.status == "recording") r.status = "uploading"
                val f = state.fileOfRecording(r.id, p.filename)
                    ?: state.createFile(account.id, r.id, r.folderId, p.filename, contentType = p.fileType.name.lowercase())
                file = f
                log = uploads.byRecording.getOrPut(r.id) { UploadLog() }.also { it.resumedFrom += f.content.size.toLong() }
            }
            val f = file ?: throw StatusException(Status.FAILED_PRECONDITION.withDescription("first message must carry initial"))
            if (msg.hasData()) {
                synchronized(f) {
                    val at = if (msg.hasPosition()) msg.position.toInt().coerceIn(0, f.content.size) else f.content.size
                    val out = ByteArrayOutputStream(at + msg.data.size())
                    out.write(f.content, 0, at)
                    msg.data.writeTo(out)
                    f.content = out.toByteArray()
                    f.revision++
                    f.modifiedAtMs = System.currentTimeMillis()
                }
            }
            val completed = msg.hasComplete() && msg.complete
            if (completed) log!!.completed = true
            val position = f.content.size.toLong()
            log!!.confirmed += position
            emit(
                CcRecorder.UploadResponseProto.newBuilder()
                    .setConfirmedPosition(position)
                    .setSendTimestampMs(if (msg.hasSendTimestampMs()) msg.sendTimestampMs else 0L)
                    .setCompleted(completed)
                    .build(),
            )
            val stall = uploads.stallAfterBytes
            if (stall != null && position >= stall) awaitCancellation()
        }
    }
}
