// Stand-in server (stubs/): the gRPC service galsaria.Recorder (src/main/proto/recorder.proto), served over
// Netty on 127.0.0.1 (plaintext) from StubState. It is not part of the app. Every call must carry the "auth"
// metadata header with a session token the state knows, or it closes with UNAUTHENTICATED; `check`, the call that
// asks whether a token is good, answers one it doesn't know with ok false. Recordings that
// recordingStarted creates, the bytes that upload streams, progress and completion all go into the state;
// sendLogs/sendSetupLogs keep their lines in state.logs; fileSync applies the client's operations to the
// account's files and folders. An area changes an answer through server.grpcHooks.
package stubs

import galsaria.CcRecorder
import galsaria.RecorderGrpcKt
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Ways for an area to change the gRPC answers (set from its StubRoutes.register). */
class GrpcHooks {
    /** Asked before each call with the method's bare name ("check", "upload", ...); a status fails the call. */
    @Volatile var failWith: ((method: String) -> Status?)? = null
    /** Replaces the default fileSync conversation. */
    @Volatile var fileSync: ((StubAccount, Flow<CcRecorder.FileSyncClientProto>) -> Flow<CcRecorder.FileSyncServerProto>)? = null
    /** Replaces the default upload conversation (stubs/routes/UploadRoutes.kt sets it). */
    @Volatile var upload: ((StubAccount, Flow<CcRecorder.UploadStreamProto>) -> Flow<CcRecorder.UploadResponseProto>)? = null
    /** Every call served: method name and the "auth" header it carried. */
    val calls = CopyOnWriteArrayList<Pair<String, String?>>()
}

class RecorderStub(private val server: StubServer) : RecorderGrpcKt.RecorderCoroutineImplBase() {
    private val state get() = server.state

    private fun account(): StubAccount = ACCOUNT.get() ?: throw StatusException(Status.UNAUTHENTICATED)

    private fun recording(id: Long, account: StubAccount): StubRecording {
        val r = state.recordings[id] ?: throw StatusException(Status.NOT_FOUND.withDescription("recording $id"))
        if (r.accountId != account.id) throw StatusException(Status.PERMISSION_DENIED.withDescription("recording $id"))
        return r
    }

    override suspend fun check(request: CcRecorder.ClientInfoProto): CcRecorder.RegistrationInfoProto {
        val account = ACCOUNT.get() ?: return CcRecorder.RegistrationInfoProto.newBuilder().setOk(false).build()
        val session = buildJsonObject {
            put("account_id", account.id)
            putJsonObject("account") { put("account_id", account.id); put("name", account.name); put("email", account.email) }
            put("instance_name", request.instanceName)
        }
        return CcRecorder.RegistrationInfoProto.newBuilder().setOk(true).setSessionDataJson(session.toString()).build()
    }

    override suspend fun recordingStarted(request: CcRecorder.RecordingStartedProto): CcRecorder.RecordingInfoProto {
        val account = account()
        if (request.hasAccountId() && request.accountId != account.id) throw StatusException(Status.PERMISSION_DENIED)
        if (request.hasRecordingId()) {
            val r = recording(request.recordingId, account)
            return info(r).setAlreadyStarted(true).setAlreadyCompleted(r.stoppedAtMs != null).build()
        }
        val folderId = if (request.hasFolder()) state.foldersOf(account.id).firstOrNull { it.name == request.folder }?.id
            ?: state.createFolder(account.id, request.folder).id else null
        val r = state.createRecording(account.id, if (request.hasRecordingLabel()) request.recordingLabel else "Recording", folderId)
        r.startedAtMs = request.onDeviceStartTimeMs
        r.status = "recording"
        r.languages = request.languageList.toList()
        if (request.hasSource()) r.source = request.source.name
        return info(r).build()
    }

    override suspend fun recordingComplete(request: CcRecorder.RecordingCompleteProto): CcRecorder.EmptyProto {
        val r = recording(request.recordingId, account())
        r.stoppedAtMs = request.onDeviceStopTimeMs
        r.durationMs = maxOf(r.durationMs, request.onDeviceStopTimeMs - r.startedAtMs)
        if (r.status == "recording" || r.status == "draft") r.status = "uploading"
        return CcRecorder.EmptyProto.getDefaultInstance()
    }

    override suspend fun cancelRecording(request: CcRecorder.CancelRecordingProto): CcRecorder.EmptyProto {
        val r = recording(request.recordingId, account())
        r.cancelled = true
        r.cancelReason = if (request.hasReason()) request.reason else null
        r.status = "error"
        return CcRecorder.EmptyProto.getDefaultInstance()
    }

    override fun upload(requests: Flow<CcRecorder.UploadStreamProto>): Flow<CcRecorder.UploadResponseProto> {
      val account = account()
      server.grpcHooks.upload?.let { return it(account, requests) }
      return flow {
        var file: StubFile? = null
        requests.collect { msg ->
            if (msg.hasInitial()) {
                val p = msg.initial
                val r = recording(p.recordingId, account)
                if (r.status == "draft" || r.status == "recording") r.status = "uploading"
                file = state.fileOfRecording(r.id, p.filename)
                    ?: state.createFile(account.id, r.id, r.folderId, p.filename, contentType = p.fileType.name.lowercase())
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
            emit(
                CcRecorder.UploadResponseProto.newBuilder()
                    .setConfirmedPosition(f.content.size.toLong())
                    .setSendTimestampMs(if (msg.hasSendTimestampMs()) msg.sendTimestampMs else 0L)
                    .setCompleted(completed)
                    .build(),
            )
        }
      }
    }

    override suspend fun progress(request: CcRecorder.ProgressProto): CcRecorder.ProgressResponseProto {
        val r = recording(request.recordingId, account())
        r.durationMs = maxOf(r.durationMs, request.durationMs)
        if (request.hasRecordingStopTime()) r.stoppedAtMs = request.recordingStopTime
        val closed = r.status in setOf("upload_complete", "post_processing", "completed") || r.cancelled
        return CcRecorder.ProgressResponseProto.newBuilder().setStatus(statusOf(r)).setUploadClosed(closed).build()
    }

    override suspend fun uploadingComplete(request: CcRecorder.UploadingCompleteProto): CcRecorder.UploadingCompleteResponseProto {
        val r = recording(request.recordingId, account())
        if (request.hasOnDeviceStopTimeMs()) r.stoppedAtMs = request.onDeviceStopTimeMs
        val out = CcRecorder.UploadingCompleteResponseProto.newBuilder()
        var ok = !request.error
        for (info in request.filesList) {
            val stored = state.fileOfRecording(r.id, info.filename)
            val b = CcRecorder.FileInfoProto.newBuilder().setFilename(info.filename).setFileSize(stored?.content?.size?.toLong() ?: 0L)
            if (stored == null || stored.content.size.toLong() != info.fileSize) {
                ok = false
                b.setErrorDetail(if (stored == null) "not received" else "received ${stored.content.size} of ${info.fileSize} bytes")
            }
            out.addFiles(b)
        }
        if (request.error) r.extra["error_message"] = request.errorMessage
        r.status = if (ok) "post_processing" else "error"
        return out.setOk(ok).build()
    }

    override suspend fun ping(request: CcRecorder.EmptyProto): CcRecorder.EmptyProto {
        account()
        return CcRecorder.EmptyProto.getDefaultInstance()
    }

    override suspend fun sendLogs(request: CcRecorder.SendLogsRequestProto): CcRecorder.EmptyProto = logs("logs", request)
    override suspend fun sendSetupLogs(request: CcRecorder.SendLogsRequestProto): CcRecorder.EmptyProto = logs("setup", request)

    private fun logs(kind: String, request: CcRecorder.SendLogsRequestProto): CcRecorder.EmptyProto {
        val account = account()
        for (l in request.logsList) state.logs.add("$kind ${account.id} ${request.machineId} ${l.level} ${l.facility}: ${l.text}")
        for (e in request.eventsList) state.logs.add("$kind ${account.id} ${request.machineId} event ${e.event}")
        return CcRecorder.EmptyProto.getDefaultInstance()
    }

    override fun fileSync(requests: Flow<CcRecorder.FileSyncClientProto>): Flow<CcRecorder.FileSyncServerProto> {
        val account = account()
        server.grpcHooks.fileSync?.let { return it(account, requests) }
        return FileSyncStub(state, account).serve(requests)
    }

    private fun info(r: StubRecording) = CcRecorder.RecordingInfoProto.newBuilder().setRecordingId(r.id).setStatus(statusOf(r))

    companion object {
        val ACCOUNT: Context.Key<StubAccount> = Context.key("stub-account")
        val AUTH: Metadata.Key<String> = Metadata.Key.of("auth", Metadata.ASCII_STRING_MARSHALLER)

        fun statusOf(r: StubRecording): CcRecorder.RecordingStatusProto =
            runCatching { CcRecorder.RecordingStatusProto.valueOf("RECORDING_STATUS_" + r.status.uppercase()) }
                .getOrDefault(CcRecorder.RecordingStatusProto.RECORDING_STATUS_UNSPECIFIED)

        fun start(server: StubServer): io.grpc.Server {
            val auth = object : ServerInterceptor {
                override fun <Q, A> interceptCall(call: ServerCall<Q, A>, headers: Metadata, next: ServerCallHandler<Q, A>): ServerCall.Listener<Q> {
                    val method = call.methodDescriptor.bareMethodName ?: ""
                    val token = headers.get(AUTH)
                    server.grpcHooks.calls.add(method to token)
                    server.grpcHooks.failWith?.invoke(method)?.let { call.close(it, Metadata()); return object : ServerCall.Listener<Q>() {} }
                    val account = server.state.accountForToken(token)
                    if (account == null && method == "check") return next.startCall(call, headers)
                    if (account == null) {
                        call.close(Status.UNAUTHENTICATED.withDescription("no valid auth header"), Metadata())
                        return object : ServerCall.Listener<Q>() {}
                    }
                    return Contexts.interceptCall(Context.current().withValue(ACCOUNT, account), call, headers, next)
                }
            }
            return NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", 0))
                .addService(ServerInterceptors.intercept(RecorderStub(server), auth))
                .build()
                .start()
        }
    }
}
