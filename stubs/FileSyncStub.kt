// Stand-in server (stubs/): the default conversation of the gRPC fileSync stream for one account, on the
// account's files and folders in StubState. It is not part of the app. The client says hello (its epoch, last
// applied revision and manifest); the server answers hello_ack, the index of what it holds, an upsert for every
// file the client lacks or holds at an older revision, a delete for every file it holds that is gone, and a
// checkpoint. Client upserts and deletes apply when their base revision is the current one (else CONFLICT), and
// each answers with an op_result; every change takes the account's next revision. Each recording of the account
// stands in the tree as its card, `<name>.rec.json` under the recording's id (the JSON the app's RecordingCard reads:
// recording_id and metadata); a card the client upserts renames or moves its recording.
package stubs

import com.google.protobuf.ByteString
import galsaria.CcRecorder
import galsaria.CcRecorder.FileSyncServerProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class FileSyncStub(private val state: StubState, private val account: StubAccount) {
    private val revision: AtomicLong = account.extra.getOrPut("filesync.revision") { AtomicLong(0) } as AtomicLong
    private val epoch: String = account.extra.getOrPut("filesync.epoch") { UUID.randomUUID().toString() } as String

    private fun files() = state.files.values.filter { it.accountId == account.id && it.recordingId == null }
    private fun folderPath(id: Long?): String = id?.let { state.folders[it]?.name } ?: ""
    // The client names folders by absolute path ("/Secret", "/" for the root); folders are kept by their path without slashes.
    private fun folderFor(clientPath: String): Long? = clientPath.trim('/').let { path -> if (path.isEmpty()) null else
        (state.foldersOf(account.id).firstOrNull { it.name == path } ?: state.createFolder(account.id, path).also { it.revision = revision.incrementAndGet() }).id }

    private fun recordings() = state.recordings.values.filter { it.accountId == account.id && !it.cancelled }

    private fun cardJson(r: StubRecording): String = buildJsonObject {
        put("recording_id", r.id)
        putJsonObject("metadata") {
            put("label", r.name)
            put("status", r.status)
            put("source", r.source)
            put("start_time", Instant.ofEpochMilli(r.startedAtMs).toString())
            r.stoppedAtMs?.let { put("end_time", Instant.ofEpochMilli(it).toString()) }
            put("duration_ms", r.durationMs)
            putJsonArray("languages") { r.languages.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
        }
    }.toString()

    /** The recording's card as a file of the tree; a card that changed since it was last served takes the next revision. */
    private fun cardOf(r: StubRecording): StubFile {
        val body = cardJson(r)
        if (r.extra["filesync.card"] != body) {
            r.extra["filesync.card"] = body
            r.extra["filesync.cardRevision"] = revision.incrementAndGet()
        }
        return StubFile(r.id, account.id, null, r.folderId, "${r.name}.rec.json", "application/json", body.toByteArray(), r.extra["filesync.cardRevision"] as Long)
    }

    private fun upsertOf(f: StubFile) = FileSyncServerProto.newBuilder().setUpsert(
        CcRecorder.FileSyncUpsertProto.newBuilder().setFileId(f.id).setFolderPath(folderPath(f.folderId)).setName(f.name)
            .setSlug(f.name.lowercase().replace(' ', '-')).setRevision(f.revision).setModifiedAtMs(f.modifiedAtMs)
            .setSizeBytes(f.content.size.toLong()).setContentHash(f.sha256).setContent(ByteString.copyFrom(f.content))
            .also { b -> f.encryptionKeyName?.let { b.setEncryptionKeyName(it) } },
    ).build()

    private fun result(opId: Long, status: CcRecorder.FileSyncOpStatusProto, fileId: Long, rev: Long, message: String = "") =
        FileSyncServerProto.newBuilder().setOpResult(
            CcRecorder.FileSyncOpResultProto.newBuilder().setOpId(opId).setStatus(status).setFileId(fileId).setRevision(rev).setMessage(message),
        ).build()

    fun serve(requests: Flow<CcRecorder.FileSyncClientProto>): Flow<FileSyncServerProto> = flow {
        requests.collect { msg ->
            when (msg.msgCase) {
                CcRecorder.FileSyncClientProto.MsgCase.HELLO -> {
                    val hello = msg.hello
                    val fullResync = hello.epoch != epoch
                    emit(FileSyncServerProto.newBuilder().setHelloAck(
                        CcRecorder.FileSyncHelloAckProto.newBuilder().setAccountName(account.name).setEpoch(epoch)
                            .setCurrentRevision(revision.get()).setFullResync(fullResync)).build())
                    val live = files().filter { !it.deleted } + recordings().map { cardOf(it) }
                    val index = CcRecorder.FileSyncIndexProto.newBuilder()
                    for (f in live) index.addEntries(CcRecorder.FileSyncIndexEntryProto.newBuilder().setFileId(f.id).setRevision(f.revision).setContentHash(f.sha256))
                    for (d in state.foldersOf(account.id)) index.addFolders(CcRecorder.FileSyncFolderIndexEntryProto.newBuilder().setFolderId(d.id).setRevision(d.revision).setPath(d.name))
                    emit(FileSyncServerProto.newBuilder().setIndex(index).build())
                    val known = if (fullResync) emptyMap() else hello.manifestList.associate { it.fileId to it.revision }
                    for (f in live) if ((known[f.id] ?: -1L) < f.revision) emit(upsertOf(f))
                    for (id in known.keys) {
                        val f = state.files[id]
                        if (live.any { it.id == id }) continue
                        if (f == null || f.deleted || f.accountId != account.id) emit(FileSyncServerProto.newBuilder().setDelete(
                            CcRecorder.FileSyncDeleteProto.newBuilder().setFileId(id).setRevision(f?.revision ?: revision.get())).build())
                    }
                    emit(FileSyncServerProto.newBuilder().setCheckpoint(
                        CcRecorder.FileSyncCheckpointProto.newBuilder().setInitialSyncComplete(true).setRevision(revision.get())).build())
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_UPSERT -> {
                    val op = msg.clientUpsert
                    val card = state.recordings[op.fileId]?.takeIf { it.accountId == account.id && !it.cancelled }
                    if (card != null) {
                        val rev = cardOf(card).revision
                        if (rev != op.baseRevision) {
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, card.id, rev, "base revision ${op.baseRevision} is not $rev"))
                        } else {
                            val meta = runCatching { Json.parseToJsonElement(op.content.toStringUtf8()).jsonObject["metadata"]?.jsonObject }.getOrNull()
                            meta?.get("label")?.jsonPrimitive?.content?.let { card.name = it }
                            card.folderId = folderFor(op.folderPath)
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, card.id, cardOf(card).revision))
                        }
                        return@collect
                    }
                    val existing = if (op.fileId != 0L) state.files[op.fileId]?.takeIf { it.accountId == account.id && !it.deleted } else null
                    when {
                        op.fileId != 0L && existing == null -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_DENIED, op.fileId, 0, "unknown file"))
                        existing != null && existing.revision != op.baseRevision -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, existing.id, existing.revision, "base revision ${op.baseRevision} is not ${existing.revision}"))
                        existing == null && op.metaOnly -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_NEED_CONTENT, 0, 0))
                        else -> {
                            val f = existing ?: state.createFile(account.id, null, null, op.name)
                            f.name = op.name
                            f.folderId = folderFor(op.folderPath)
                            if (!op.metaOnly) f.content = op.content.toByteArray()
                            f.modifiedAtMs = op.modifiedAtMs
                            f.encryptionKeyName = if (op.hasEncryptionKeyName()) op.encryptionKeyName else null
                            f.revision = revision.incrementAndGet()
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, f.id, f.revision))
                        }
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_DELETE -> {
                    val op = msg.clientDelete
                    val f = state.files[op.fileId]?.takeIf { it.accountId == account.id && !it.deleted }
                    when {
                        f == null -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, op.fileId, revision.get()))
                        f.revision != op.baseRevision -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, f.id, f.revision))
                        else -> {
                            f.deleted = true
                            f.revision = revision.incrementAndGet()
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, f.id, f.revision))
                        }
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_FOLDER_UPSERT -> {
                    val op = msg.clientFolderUpsert
                    val d = if (op.folderId != 0L) state.folders[op.folderId]?.takeIf { it.accountId == account.id } else null
                    if (d != null && d.revision != op.baseRevision) {
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, d.id, d.revision))
                    } else {
                        val folder = d ?: state.createFolder(account.id, op.path.trim('/'))
                        folder.name = op.path.trim('/')
                        folder.deleted = false
                        folder.encryptionKeyName = if (op.hasEncryptionKeyName()) op.encryptionKeyName else null
                        folder.revision = revision.incrementAndGet()
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, folder.id, folder.revision))
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_FOLDER_DELETE -> {
                    val op = msg.clientFolderDelete
                    val d = state.folders[op.folderId]?.takeIf { it.accountId == account.id && !it.deleted }
                    if (d != null && d.revision != op.baseRevision) {
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, d.id, d.revision))
                    } else {
                        if (d != null) { d.deleted = true; d.revision = revision.incrementAndGet() }
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, op.folderId, d?.revision ?: revision.get()))
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.ACK -> account.extra["filesync.acked"] = msg.ack.appliedRevision
                CcRecorder.FileSyncClientProto.MsgCase.NACK -> state.logs.add("filesync nack ${msg.nack.fileId}: ${msg.nack.reason}")
                else -> {}
            }
        }
    }
}
