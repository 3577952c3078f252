// Stand-in server (stubs/): the default conversation of the gRPC fileSync stream for one account, on the
// account's files and folders in StubState. It is not part of the app. The client says hello (its epoch, last
// applied revision and manifest); the server answers hello_ack, the index of what it holds, an upsert for every
// file the client lacks or holds at an older revision, a delete for every file it holds that is gone, and a
// checkpoint. Client upserts and deletes apply when their base revision is the current one (else CONFLICT), and
// each answers with an op_result; every change takes the account's next revision. Each recording of the account
// stands in the tree as its card, `<name>.rec.json` under the recording's id (the JSON the app's RecordingCard reads:
// recording_id, metadata and the documents generated for it); a card the client upserts renames or moves its
// recording. The account's REST root folder is the tree's top level. While the conversation is open, a change made on
// the server side (a file, card or folder made, edited, renamed, moved or deleted through the REST paths or another
// client) is pushed to the client as it happens: its upsert or delete, then a checkpoint.
package stubs

import com.google.protobuf.ByteString
import galsaria.CcRecorder
import galsaria.CcRecorder.FileSyncServerProto
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import stubs.routes.DetailRoutes
import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class FileSyncStub(private val state: StubState, private val account: StubAccount) {
    private val revision: AtomicLong = account.extra.getOrPut("filesync.revision") { AtomicLong(0) } as AtomicLong
    private val epoch: String = account.extra.getOrPut("filesync.epoch") { UUID.randomUUID().toString() } as String

    private fun files() = state.files.values.filter { it.accountId == account.id && it.recordingId == null }.map { served(it) }

    /** What a file or folder holds that the client sees; a change of it since it was last served takes the next revision. */
    private fun markOf(f: StubFile) = "${f.sha256}/${f.name}/${f.folderId}/${f.encryptionKeyName}/${f.deleted}"
    private fun markOf(d: StubFolder) = "${d.name}/${d.encryptionKeyName}/${d.deleted}"
    private fun served(f: StubFile): StubFile = f.also { if (it.extra["filesync.mark"] != markOf(it)) { it.extra["filesync.mark"] = markOf(it); it.revision = revision.incrementAndGet() } }
    private fun served(d: StubFolder): StubFolder = d.also { if (it.extra["filesync.mark"] != markOf(it)) { it.extra["filesync.mark"] = markOf(it); it.revision = revision.incrementAndGet() } }
    private fun folders() = state.folders.values.filter { it.accountId == account.id && !isRoot(it.id) }.map { served(it) }.filter { !it.deleted }.sortedBy { it.id }

    /** The revision of each file and card (by id), and of each folder, that this conversation's client holds. */
    private val toldFiles = HashMap<Long, Long>()
    private val toldFolders = HashMap<Long, Long>()
    /** The account's REST root folder (ReposRoutes' "Root", which files without a folder hang under) is the tree's top level. */
    private fun isRoot(id: Long?) = id == null || id == account.extra["repos.rootFolder"]
    private fun folderPath(id: Long?): String = if (isRoot(id)) "" else state.folders[id]?.name ?: ""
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
        // The documents generated for the recording (DetailRoutes), with their text, in the order they were made.
        putJsonArray("documents") {
            DetailRoutes.documents(r).values.sortedBy { it.slug.substringAfterLast('-').toIntOrNull() ?: 0 }.forEachIndexed { i, d ->
                add(buildJsonObject {
                    put("slug", d.slug); put("role", d.template.replace('-', '_')); put("name", d.name); put("format", "md"); put("order", i)
                    put("content", synchronized(d) { d.content.orEmpty() })
                })
            }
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

    private fun checkpoint(initial: Boolean) = FileSyncServerProto.newBuilder().setCheckpoint(
        CcRecorder.FileSyncCheckpointProto.newBuilder().setInitialSyncComplete(initial).setRevision(revision.get())).build()

    /** The server-side changes since the client was last told: upserts and deletes, then a checkpoint; none if nothing changed. */
    private fun changes(): List<FileSyncServerProto> {
        val out = ArrayList<FileSyncServerProto>()
        val live = folders()
        for (d in live) if (toldFolders.put(d.id, d.revision) != d.revision) out += FileSyncServerProto.newBuilder().setFolderUpsert(
            CcRecorder.FileSyncFolderUpsertProto.newBuilder().setFolderId(d.id).setPath(d.name).setRevision(d.revision)
                .also { b -> d.encryptionKeyName?.let { b.setEncryptionKeyName(it) } }).build()
        val files = files().filter { !it.deleted } + recordings().map { cardOf(it) }
        for (f in files) if (toldFiles.put(f.id, f.revision) != f.revision) out += upsertOf(f)
        for (id in toldFiles.keys - files.map { it.id }.toSet()) {
            toldFiles.remove(id)
            out += FileSyncServerProto.newBuilder().setDelete(CcRecorder.FileSyncDeleteProto.newBuilder().setFileId(id).setRevision(revision.get())).build()
        }
        for (id in toldFolders.keys - live.map { it.id }.toSet()) {
            toldFolders.remove(id)
            out += FileSyncServerProto.newBuilder().setFolderDelete(CcRecorder.FileSyncFolderDeleteProto.newBuilder().setFolderId(id).setRevision(revision.get())).build()
        }
        if (out.isNotEmpty()) out += checkpoint(false)
        return out
    }

    fun serve(requests: Flow<CcRecorder.FileSyncClientProto>): Flow<FileSyncServerProto> = channelFlow {
        val lock = Mutex()
        var helloServed = false
        suspend fun emit(message: FileSyncServerProto) = send(message)
        // After the first hello, the server's own changes are pushed as they happen.
        val watcher = launch {
            while (true) {
                delay(200)
                lock.withLock { if (helloServed) changes().forEach { emit(it) } }
            }
        }
        requests.collect { msg -> lock.withLock {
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
                    for (d in folders()) index.addFolders(CcRecorder.FileSyncFolderIndexEntryProto.newBuilder().setFolderId(d.id).setRevision(d.revision).setPath(d.name))
                    emit(FileSyncServerProto.newBuilder().setIndex(index).build())
                    val known = if (fullResync) emptyMap() else hello.manifestList.associate { it.fileId to it.revision }
                    for (f in live) if ((known[f.id] ?: -1L) < f.revision) emit(upsertOf(f))
                    for (id in known.keys) {
                        val f = state.files[id]
                        if (live.any { it.id == id }) continue
                        if (f == null || f.deleted || f.accountId != account.id) emit(FileSyncServerProto.newBuilder().setDelete(
                            CcRecorder.FileSyncDeleteProto.newBuilder().setFileId(id).setRevision(f?.revision ?: revision.get())).build())
                    }
                    emit(checkpoint(true))
                    live.forEach { toldFiles[it.id] = it.revision }
                    folders().forEach { toldFolders[it.id] = it.revision }
                    helloServed = true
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
                            toldFiles[card.id] = cardOf(card).revision
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, card.id, toldFiles[card.id]!!))
                        }
                        return@collect
                    }
                    val existing = if (op.fileId != 0L) state.files[op.fileId]?.takeIf { it.accountId == account.id && !it.deleted }?.let { served(it) } else null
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
                            f.extra["filesync.mark"] = markOf(f)
                            toldFiles[f.id] = f.revision
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, f.id, f.revision))
                        }
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_DELETE -> {
                    val op = msg.clientDelete
                    val f = state.files[op.fileId]?.takeIf { it.accountId == account.id && !it.deleted }?.let { served(it) }
                    when {
                        f == null -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, op.fileId, revision.get()))
                        f.revision != op.baseRevision -> emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, f.id, f.revision))
                        else -> {
                            f.deleted = true
                            f.revision = revision.incrementAndGet()
                            f.extra["filesync.mark"] = markOf(f)
                            toldFiles.remove(f.id)
                            emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, f.id, f.revision))
                        }
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_FOLDER_UPSERT -> {
                    val op = msg.clientFolderUpsert
                    val d = if (op.folderId != 0L) state.folders[op.folderId]?.takeIf { it.accountId == account.id }?.let { served(it) } else null
                    if (d != null && d.revision != op.baseRevision) {
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, d.id, d.revision))
                    } else {
                        val folder = d ?: state.createFolder(account.id, op.path.trim('/'))
                        folder.name = op.path.trim('/')
                        folder.deleted = false
                        folder.encryptionKeyName = if (op.hasEncryptionKeyName()) op.encryptionKeyName else null
                        folder.revision = revision.incrementAndGet()
                        folder.extra["filesync.mark"] = markOf(folder)
                        toldFolders[folder.id] = folder.revision
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, folder.id, folder.revision))
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.CLIENT_FOLDER_DELETE -> {
                    val op = msg.clientFolderDelete
                    val d = state.folders[op.folderId]?.takeIf { it.accountId == account.id && !it.deleted }?.let { served(it) }
                    if (d != null && d.revision != op.baseRevision) {
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT, d.id, d.revision))
                    } else {
                        if (d != null) { d.deleted = true; d.revision = revision.incrementAndGet(); d.extra["filesync.mark"] = markOf(d) }
                        toldFolders.remove(op.folderId)
                        emit(result(op.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED, op.folderId, d?.revision ?: revision.get()))
                    }
                }
                CcRecorder.FileSyncClientProto.MsgCase.ACK -> account.extra["filesync.acked"] = msg.ack.appliedRevision
                CcRecorder.FileSyncClientProto.MsgCase.NACK -> state.logs.add("filesync nack ${msg.nack.fileId}: ${msg.nack.reason}")
                else -> {}
            }
        } }
        watcher.cancel()
    }
}
