/*
 * Keeps one connection's file-sync state for a local folder root and applies server messages to
 * it. An index reconciles tracked files and folders against the server's list. Checkpoints advance
 * and ack the revision, and the first one reporting completion recovers local edits that were
 * never queued. Op results update, rebase or undo local records. runSession must run first,
 * because it loads `data`, which the idIndex, queue and state getters read on every access; it
 * then sends a full-manifest hello and hands incoming frames to SyncServerCollector. Outgoing work
 * goes through the OpQueue: flushPendingOps sends eligible ops and marks them in data.inFlight,
 * and handleOpResult clears that mark, persists and flushes again.
 */
package app.filesync.store

import android.util.Log
import galsaria.CcRecorder
import app.filesync.store.FileSyncOpStatuses as FileSyncOpStatusProto
import com.google.protobuf.ByteString
import kotlinx.coroutines.coroutineScope
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.filesync.OpQueue
import ru.valvitro.recorder.core.filesync.PendingOp
import ru.valvitro.recorder.core.filesync.StateFileIo
import ru.valvitro.recorder.core.filesync.TrackedFile
import ru.valvitro.recorder.core.filesync.TrackedFolder
import util.FolderKeys
import util.PathNames
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Per-connection sync state and machinery, bound to the owning [store] and the expanded folder
 * root. Holds the mutable per-connection fields and implements local reconciliation, initial-
 * index application, the session read-loop, op flushing, and conflict restore.
 */
class FileSyncSession(
    internal val store: FileSyncStore,
    internal val rootDir: File,
    private val deviceId: String,
    private val stateHolder: SyncStateHolder,
) {
    /**
     * Assigned only in runSession; any member that reads it earlier throws
     * UninitializedPropertyAccessException. The getters below read it on each call, so they follow
     * whatever runSession last loaded.
     */
    internal lateinit var data: SyncContext

    /** True once a checkpoint reported `initial_sync_complete`; queued ops are flushed only after that. */
    private var initialSyncDone = false

    /** Set once the first checkpoint has been applied. */
    private var hasSynced = false

    /** File ids this session has NACKed. */
    internal val nackedFileIds = HashSet<Long>()

    /** Told of session events (a hello_ack). */
    internal var listener: SyncListener = SyncListener { }

    /**
     * Resolves through `data` at call time, so it follows the currently loaded context.
     */
    internal val fileFor: (String) -> File = { path -> data.resolveFile(path) }
    internal val idIndex get() = data.byPath
    private val queue: OpQueue get() = data.queue
    internal val state: FolderState get() = data.state

    /**
     * Drops every record of the file (state, id index, store record, queued ops) before touching
     * disk. The local copy is deleted only when its bytes still match the last known remote hash,
     * which is the plaintext hash for files with an encryption key name. A locally edited copy is
     * logged as a conflict and left on disk, untracked.
     */
    internal fun removeFile(fileId: Long, file: TrackedFile) {
        state.files.remove(fileId)
        idIndex.remove(fileId)
        store.deleteFileRecord(data, fileId)
        // Removing the queued ops also clears their in-flight marks, so a late op_result finds no
        // op and is ignored by handleOpResult.
        for (op in queue.removeWhere { it.fileId == fileId }) data.inFlight.remove(op.opId)
        val f = fileFor(file.path)
        // A missing or unreadable file ends the call here, with the records already dropped.
        val bytes = f.readAllBytes() ?: return
        val remoteHash = if (file.encryptionKeyName.isNotEmpty()) file.plaintextHash else file.contentHash
        if (bytes.sha256Hex() != remoteHash) {
            // With null bytes, journalConflict only logs, so the edited local file stays where it
            // is.
            journalConflict(file.path, file.slug, "local (cloud delete)", null)
            return
        }
        // A failed delete is logged only when the file still exists; a file that vanished
        // meanwhile counts as removed.
        if (!f.delete() && f.exists()) Log.w("FileSync", "fileSync: failed to remove ${file.path}")
    }

    /** Forget the conflict bookkeeping and the queued ops of a file id. */
    internal fun forgetFile(fileId: Long) {
        // Unlike removeFile, this leaves state.files and the disk untouched and only clears
        // conflict marks and queued work.
        data.pendingIds.remove(fileId)
        data.deletedIds.remove(fileId)
        for (op in queue.removeWhere { it.fileId == fileId }) data.inFlight.remove(op.opId)
    }

    /**
     * Keep the losing side of a conflict under `.conflicts/<device>/`. Without bytes only the
     * conflict is logged; returns false when the losing version could not be written.
     */
    internal fun journalConflict(path: String, slug: String, winner: String, loserBytes: ByteArray?): Boolean {
        // Nothing to save, so this counts as handled and returns true.
        if (loserBytes == null) {
            Log.w("FileSync", "conflict on $path (winner=$winner, device=${state.device})")
            return true
        }
        // Losing versions go under the root's .conflicts directory, in a subdirectory named after
        // the sanitized device name.
        val dir = File(File(rootDir, ".conflicts"), FileSyncUtils.sanitizeFileName(state.device))
        val (stem, ext) = FileSyncUtils.splitExtension(PathNames.fileName(path))
        val stamp = timestampSuffix()
        // A non-empty slug names the copy; otherwise the file's stem does. For path "notes/a.txt"
        // with an empty slug, the name is "<stamp>-a.txt".
        val base = FileSyncUtils.sanitizeFileName(if (slug.length != 0) slug else stem)
        var target = File(dir, "$stamp-$base$ext")
        // Collisions get numbered from 2, giving "<stamp>-a-2.txt", then "<stamp>-a-3.txt", and so
        // on.
        var i = 2
        while (target.exists()) {
            target = File(dir, "$stamp-$base-$i$ext")
            i++
        }
        // runCatching turns a write failure into a logged false instead of an exception.
        val error = runCatching { FileSyncUtils.writeAtomically(target, loserBytes) }.exceptionOrNull()
        if (error == null) {
            Log.w(
                "FileSync",
                "conflict on $path (winner=$winner, device=${state.device}), losing version journaled to .conflicts/${state.device}/${target.name}",
            )
            return true
        }
        Log.e(
            "FileSync",
            "conflict on $path (winner=$winner): failed to journal the losing version: ${error.javaClass.simpleName}",
        )
        return false
    }

    /**
     * Time comes from store.clock rather than the system clock; both the journal names and the
     * side-copy names in handleOpResult use it.
     */
    private fun timestampSuffix(): String =
        SimpleDateFormat("", Locale.US).format(Date(store.clock.now()))

    /**
     * Called at the end of each handler so the store sees the updated context.
     */
    internal fun saveSession() {
        store.publishState(data)
    }

    /**
     * Local relative path for an upserted file. When another file already holds that path, the
     * name gets a ` (<file_id>)` suffix.
     */
    internal fun resolveUpsertPath(
        proto: CcRecorder.FileSyncUpsertProto,
        existing: TrackedFile?,
        remoteContentHash: String,
    ): String {
        // The folder path is split into sanitized segments with empty ones dropped. For example,
        // "/a//b/" gives ["a","b"], and name "x.md" then gives the path "a/b/x.md".
        val requestedParent =
            proto.folderPath
                .trim('/')
                .split('/')
                .filter { it.isNotEmpty() }
                .map { FileSyncUtils.sanitizeFileName(it) }
        val name = FileSyncUtils.sanitizeFileName(proto.name)
        val path = (requestedParent + name).joinToString("/")
        // A file that already sits at this path keeps it without any collision checks.
        if (existing != null && existing.path == path) return path
        // The path is taken when another tracked id already holds it.
        var taken = state.files.any { (id, f) -> id != proto.fileId && f.path == path }
        if (!taken) {
            val file = fileFor(path)
            val bytes = file.readAllBytes()
            // An untracked file on disk blocks the path only when its bytes differ from the
            // incoming content; identical bytes let the upsert adopt it. An existing but
            // unreadable entry, such as a directory, also blocks it.
            taken = if (bytes != null) bytes.sha256Hex() != remoteContentHash else file.exists()
            if (!taken) {
                // A queued local create with other content already claims this path.
                taken = queue.pendingOps().any {
                    it.kind == OpType.CREATE && it.relPath == path && it.contentHash != proto.contentHash
                }
            }
        }
        // The collision suffix uses the server file id. For id 42, "a/b/x.md" becomes "a/b/x
        // (42).md". The suffixed path is not checked again.
        if (taken) {
            val (stem, ext) = FileSyncUtils.splitExtension(name)
            return (requestedParent + "$stem (${proto.fileId})$ext").joinToString("/")
        }
        return path
    }

    /** Move a local file or directory from one relative path to another. */
    internal fun moveFile(
        fromPath: String,
        toPath: String,
    ) {
        // A missing source makes the call a no-op. Missing parents of the target are created
        // first. A failed rename is only logged, so callers keep their records either way.
        val from = fileFor(fromPath)
        val to = fileFor(toPath)
        if (from.exists()) {
            val toParent = to.parentFile
            toParent?.mkdirs()
            if (!from.renameTo(to)) { Log.w("FileSync", "fileSync: failed to move $fromPath -> $toPath"); return }
        }
    }

    /** Create, move or update a tracked folder. */
    internal fun upsertFolder(
        folderId: Long,
        revision: Long,
        path: String,
        encryptionKeyName: String,
        hasName: Boolean,
    ) {
        val dst = fileFor(path)
        val existing = state.folders[folderId]
        // The folder moved. Its directory is relocated first, then every record under the old path
        // is rewritten.
        if (existing != null && existing.path != path) {
            val src = fileFor(existing.path)
            dst.parentFile?.mkdirs()
            // When both directories exist, their contents are merged. Children that differ stay
            // behind in the old directory, but the records are still rewritten to the new path.
            if (src.exists() && dst.exists()) {
                mergeDirectory(src, dst)
            } else if (src.exists()) {
                if (!src.renameTo(dst)) {
                    Log.w("FileSync", "fileSync: failed to move folder ${existing.path} -> $path")
                    // A failed rename returns before any record changes, so the folder stays
                    // tracked at its old path.
                    return
                }
            } else {
                // There is nothing to move, so only the new directory is created.
                dst.mkdirs()
            }
            // The trailing slash keeps a sibling such as "a/bc" from matching "a/b". Moving "a/b"
            // to "c" turns file "a/b/x.md" into "c" + "/x.md" = "c/x.md".
            val oldPrefix = "${existing.path}/"
            // The loop iterates a snapshot because it writes back into the same map.
            for ((id, f) in state.files.entries.toList()) {
                if (f.path.startsWith(oldPrefix)) {
                    state.files[id] = f.copy(path = path + f.path.substring(existing.path.length))
                }
            }
            // Nested folder records are rewritten the same way. The moved folder itself has no
            // trailing slash, so the prefix skips it, and it is updated below.
            for ((id, nested) in state.folders.entries.toList()) {
                if (nested.path.startsWith(oldPrefix)) {
                    state.folders[id] =
                        nested.copy(path = path + nested.path.substring(existing.path.length))
                }
            }
            state.folders[folderId] =
                existing.copy(
                    path = path,
                    revision = revision,
                    encryptionKeyName = if (hasName) encryptionKeyName else existing.encryptionKeyName,
                )
            return
        }
        // Same path: the directory is ensured and only the revision and key name are refreshed.
        if (existing != null) {
            dst.mkdirs()
            state.folders[folderId] =
                existing.copy(
                    revision = revision,
                    encryptionKeyName = if (hasName) encryptionKeyName else existing.encryptionKeyName,
                )
            return
        }
        // First sight of this folder id: the directory is created and a fresh record is added.
        dst.mkdirs()
        state.folders[folderId] =
            TrackedFolder(
                folderId = folderId,
                revision = revision,
                path = path,
                encryptionKeyName = if (hasName) encryptionKeyName else "",
            )
        // The folder now exists remotely; a queued local create for the same path is redundant.
        queue.removeWhere { it.kind == OpType.FOLDER_CREATE && it.folderPath == path }
    }

    /**
     * Forget a folder the index no longer lists. A local directory is removed only when it is
     * empty; a non-empty one keeps its record.
     */
    internal fun removeFolderIfEmpty(
        folderId: Long,
        existing: TrackedFolder,
    ) {
        // File.list returns null when the path is not a directory or cannot be read. In that case
        // the record and its queued ops are forgotten without touching disk.
        val dir = fileFor(existing.path)
        val entries = dir.list()
        if (entries == null) {
            state.folders.remove(folderId)
            for (op in queue.removeWhere { it.folderId == folderId }) data.inFlight.remove(op.opId)
            return
        }
        if (entries.isEmpty()) {
            // The delete result is not checked, so the record goes even if the empty directory
            // remains. A non-empty directory falls through with its record kept.
            dir.delete()
            state.folders.remove(folderId)
            for (op in queue.removeWhere { it.folderId == folderId }) data.inFlight.remove(op.opId)
        }
    }

    /**
     * Apply a server checkpoint and ack it. When it first reports `initial_sync_complete`, local
     * edits that never reached the queue are recovered and the queue is flushed.
     */
    internal suspend fun handleCheckpoint(
        remote: SyncClient,
        proto: CcRecorder.FileSyncCheckpointProto,
    ) {
        // After initial sync, a checkpoint repeating the current revision without the completion
        // flag is neither saved nor acked. Before initial sync, every checkpoint is processed.
        if (initialSyncDone && state.revision == proto.revision && !proto.initialSyncComplete) return
        state.revision = proto.revision
        // The revision is written to disk and fingerprints are persisted before the ack below is
        // sent.
        StateFileIo.save(state, rootDir)
        store.persistFingerprints(data)
        hasSynced = true
        // This is true only for the first completing checkpoint this session object sees. That one
        // checkpoint triggers recovery and the first flush.
        val justCompleted = proto.initialSyncComplete && !initialSyncDone
        if (justCompleted) {
            initialSyncDone = true
            // The loaded flag limits the marker-file write to once per loaded context. A write
            // failure is only logged and does not stop the sync.
            if (!data.loaded) {
                data.loaded = true
                try {
                    FileSyncUtils.writeAtomically(
                        File(File(rootDir, ".cognisync"), "initial_sync_complete"),
                        ByteArray(0),
                    )
                } catch (t: Throwable) {
                    Log.w("FileSync", "failed to write initial-sync marker: ${t.javaClass.simpleName}")
                }
            }
            Log.i("FileSync", "initial sync complete revision=${state.revision} files=${state.files.size}")
        }
        saveSession()
        remote.send(
            CcRecorder.FileSyncClientProto.newBuilder()
                .setAck(CcRecorder.FileSyncAckProto.newBuilder().setAppliedRevision(state.revision))
                .build(),
        )
        // Other checkpoints stop after the ack. Later flushes come from handleOpResult.
        if (!justCompleted) return

        // Files changed on disk while no op was queued for them get an update op now.
        var recovered = 0
        // Ids are walked in ascending order, so recovered ops are enqueued in a stable order.
        for ((fileId, tracked) in state.files.entries.sortedBy { it.key }) {
            // Files marked pending by a conflict or restore are skipped, as are files that already
            // have queued file ops.
            if (fileId in data.pendingIds) continue
            if (queue.pendingOps().any { !it.isFolderOp && it.fileId == fileId }) continue
            val path = tracked.path
            val file = fileFor(path)
            // isFile is false for missing paths and directories, and both are skipped.
            if (!file.isFile) continue
            val fingerprint = data.fingerprints[fileId]
            // A fingerprint matching path, mtime and size means the file is unchanged since it was
            // recorded, so it is skipped without being read.
            if (fingerprint != null && fingerprint.path == path &&
                fingerprint.mtimeMs == file.lastModified() && fingerprint.size == file.length()
            ) {
                continue
            }
            val bytes = file.readAllBytes() ?: continue
            val expected = if (tracked.encryptionKeyName.isNotEmpty()) tracked.plaintextHash else tracked.contentHash
            // Matching content only refreshes the fingerprint, so the next check can skip the
            // read.
            if (bytes.sha256Hex() == expected) {
                store.recordFingerprint(data, fileId, tracked.path, null)
            } else {
                // A null result from prepareUpload leaves the edit unqueued; handleOpResult logs
                // that case as a missing encryption key.
                val prepared = store.prepareUpload(data, path, tracked, bytes) ?: continue
                queue.enqueue(prepared.blob) { opId ->
                    PendingOp(
                        opId = opId,
                        kind = OpType.UPDATE,
                        fileId = fileId,
                        relPath = tracked.path,
                        slug = tracked.slug,
                        contentHash = prepared.contentHash,
                        baseRevision = tracked.revision,
                        modifiedAtMs = file.lastModified(),
                        sizeBytes = prepared.blob.size.toLong(),
                        encryptionKeyName = prepared.keyName,
                        plaintextHash = prepared.plaintextHash,
                    )
                }
                recovered++
            }
        }
        if (recovered > 0) {
            Log.w("FileSync", "session-start reconciliation recovered $recovered unqueued local edit(s)")
            // Fingerprints and the session are persisted again only when something was enqueued.
            store.persistFingerprints(data)
            saveSession()
        }
        flushPendingOps(remote)
    }

    /**
     * Reconcile the connect-time index against local state. Files the server no longer lists are
     * removed, unknown ids NACK with `missing`, differing hashes without queued local work NACK
     * with `hash_mismatch`. Folders are created shallowest first and removed deepest first.
     */
    internal suspend fun applyIndex(
        remote: SyncClient,
        idx: CcRecorder.FileSyncIndexProto,
    ) {
        // Server order is kept. A duplicate file id keeps its last entry.
        val remoteById = LinkedHashMap<Long, CcRecorder.FileSyncIndexEntryProto>()
        for (e in idx.entriesList) remoteById[e.fileId] = e
        // Ids the server no longer lists are removed first, through removeFile's hash check. The
        // loop iterates a snapshot because removeFile mutates state.files.
        for (fid in state.files.keys.toList()) {
            if (!remoteById.containsKey(fid)) {
                val f = state.files[fid]
                if (f != null) removeFile(fid, f)
            }
        }

        for ((fid, e) in remoteById) {
            val local = state.files[fid]
            // An id the server lists but this side does not track gets a NACK with `missing`.
            if (local == null) {
                sendNack(remote, fid, "missing")
                continue
            }
            // Differing hashes with no queued create or update give a hash_mismatch NACK. With
            // queued local work, the local version is left for that op to upload. Only equal
            // hashes refresh the stored revision.
            if (local.contentHash != e.contentHash &&
                queue.pendingOps().none { (it.kind == OpType.CREATE || it.kind == OpType.UPDATE) && it.fileId == fid }
            )
                sendNack(remote, fid, "hash_mismatch")
            else if (local.revision != e.revision) state.files[fid] = local.copy(revision = e.revision)
        }

        // The set of folder ids drives the removal pass below.
        val remoteFolderIds = idx.foldersList.mapTo(HashSet()) { it.folderId }
        // Shortest paths go first, so parents are created before children. A path that cleans down
        // to empty, such as "/", is skipped.
        for (f in idx.foldersList.sortedBy { it.path.length }) {
            val path = cleanFolderPath(f.path)
            if (path.isEmpty()) continue
            upsertFolder(f.folderId, f.revision, path, "", false)
        }
        // Untracked-by-server folders are visited deepest first, so children are removed before
        // their parents are checked for emptiness.
        for (folder in state.folders.values.filterNot { it.folderId in remoteFolderIds }.sortedByDescending { it.path.length }) {
            removeFolderIfEmpty(folder.folderId, folder)
        }
        StateFileIo.save(state, rootDir)
        saveSession()
    }

    /**
     * Handle `op_result`: update tracked state for applied ops, resolve conflicts, denials,
     * content requests and errors, then persist and flush the queue again.
     */
    internal suspend fun handleOpResult(
        remote: SyncClient,
        r: CcRecorder.FileSyncOpResultProto,
    ) {
        // An op_result whose op was already dropped (for example by removeFile or forgetFile)
        // returns without persisting or flushing.
        val op = queue.ops[r.opId]
        if (op == null) {
            Log.w("FileSync", "op_result for unknown op_id=${r.opId} status=${r.status}, ignoring")
            return
        }
        val path = op.relPath
        val folderId = op.folderId
        val kind = op.kind
        val fileId = op.fileId
        val opId = op.opId
        // The in-flight mark is cleared for every status, so parked or requeued ops are no longer
        // treated as outstanding.
        data.inFlight.remove(r.opId)
        if (op.isFolderOp) {
            when (r.status) {
                FileSyncOpStatusProto.APPLIED -> {
                    queue.remove(opId)
                    when (kind) {
                        // The server reports the new folder id in r.fileId. The record starts
                        // without a key name.
                        OpType.FOLDER_CREATE ->
                            state.folders[r.fileId] =
                                TrackedFolder(
                                    folderId = r.fileId,
                                    revision = r.revision,
                                    path = op.folderPath,
                                    encryptionKeyName = "",
                                )
                        OpType.FOLDER_RENAME -> {
                            val folder = state.folders[folderId]
                            // Only the revision is refreshed; the record's path is left as it is.
                            if (folder != null) state.folders[folderId] = folder.copy(revision = r.revision)
                        }
                        else -> state.folders.remove(folderId)
                    }
                    StateFileIo.save(state, rootDir)
                }
                FileSyncOpStatusProto.CONFLICT -> {
                    queue.remove(opId)
                    // The local record and directory are left untouched.
                    Log.i("FileSync", "folder op_id=$opId CONFLICT folder_id=$folderId (server wins)")
                }
                else -> {
                    queue.remove(opId)
                    Log.w("FileSync", "folder op_id=$opId ${r.status} folder_id=$folderId: ${r.message}")
                    // Other failed folder ops are just dropped.
                    if (kind == OpType.FOLDER_DELETE) {
                        // The delete did not happen remotely, so the local directory comes back.
                        val folder = state.folders[folderId]
                        if (folder != null) fileFor(folder.path).mkdirs()
                    }
                }
            }
        } else {
            when (r.status) {
                FileSyncOpStatusProto.APPLIED -> {
                    queue.remove(opId)
                    // An applied delete removes all local records and leaves the disk alone.
                    if (kind == OpType.DELETE) {
                        state.files.remove(fileId)
                        idIndex.remove(fileId)
                        store.deleteFileRecord(data, fileId)
                        StateFileIo.save(state, rootDir)
                    } else {
                        val tracked = state.files[fileId]
                        var createdAtMs = op.createdAtMs
                        // A file id of 0 marks a create the server had not yet numbered. For a
                        // known file, a missing creation time is taken from the tracked record. If
                        // the server assigned a different id, the old record is dropped.
                        if (fileId != 0L && tracked != null) {
                            if (createdAtMs == 0L) createdAtMs = tracked.createdAtMs
                            if (fileId != r.fileId) {
                                state.files.remove(fileId)
                                store.deleteFileRecord(data, fileId)
                            }
                        }
                        // The record is stored under the server's id. Empty op fields fall back to
                        // the previous record; for example, a rename with no key name keeps the
                        // tracked one.
                        state.files[r.fileId] =
                            TrackedFile(
                                path = op.relPath,
                                revision = r.revision,
                                contentHash = op.contentHash.ifEmpty { tracked?.contentHash ?: "" },
                                slug = op.slug,
                                createdAtMs = createdAtMs,
                                encryptionKeyName = op.encryptionKeyName.ifEmpty { tracked?.encryptionKeyName ?: "" },
                                plaintextHash = op.plaintextHash.ifEmpty { tracked?.plaintextHash ?: "" },
                            )
                        // If the applied op moved the file, it is moved on disk only when it is
                        // still a file at the old path and nothing occupies the new one.
                        if (tracked != null) {
                            val oldPath = tracked.path
                            if (oldPath != path && path.isNotEmpty()) {
                                val src = fileFor(oldPath)
                                val dst = fileFor(path)
                                if (src.isFile && !dst.exists()) {
                                    Log.i("FileSync", "$opId APPLIED moved the file: $oldPath -> $path")
                                    moveFile(oldPath, path)
                                }
                            }
                        }
                        // The fingerprint and conflict marks are refreshed under the server's id.
                        store.recordFingerprint(data, r.fileId, path, null)
                        data.pendingIds.remove(r.fileId)
                        data.deletedIds.remove(r.fileId)
                        // Later queued ops on the same file are rebased onto the new id and
                        // revision, so they do not conflict with this result. A file id of 0 is
                        // excluded because every unnumbered create shares it.
                        if (fileId != 0L) {
                            // Later ops on the same file continue from the server's id and revision.
                            for (other in queue.pendingOps()) {
                                if (!other.isFolderOp && other.fileId == fileId) {
                                    queue.update(other.copy(fileId = r.fileId, baseRevision = r.revision))
                                }
                            }
                        }
                        StateFileIo.save(state, rootDir)
                        Log.i("FileSync", "$opId APPLIED file_id=${r.fileId} revision=${r.revision}")
                    }
                }
                FileSyncOpStatusProto.CONFLICT -> {
                    // The local bytes are captured before the op leaves the queue.
                    val localBytes = store.localBytesFor(data, op)
                    queue.remove(opId)
                    Log.w("FileSync", "$opId CONFLICT file_id=$fileId: ${r.message}")
                    // A rename or delete conflict only marks the file pending, so session-start
                    // recovery skips it.
                    if (kind == OpType.RENAME || kind == OpType.DELETE) {
                        if (fileId != 0L) data.pendingIds.add(fileId)
                    } else if (fileId != 0L && FileSyncUtils.isRecordingPath(path)) {
                        restoreFile(remote, op, localBytes)
                    } else {
                        if (fileId != 0L) data.pendingIds.add(fileId)
                        val bytes = localBytes ?: fileFor(path).readAllBytes()
                        if (bytes == null) {
                            Log.w("FileSync", "conflict on $path: nothing left to keep")
                        } else {
                            // The local version is kept next to the server's as a separate copy.
                            val stamp = timestampSuffix()
                            // The path is split at the last slash. For "notes/a.txt", dir is
                            // "notes/" and name is "a.txt"; the copy keeps the dir and extension
                            // and gets a bracketed suffix with a fixed marker, the word local and
                            // the stamp.
                            val slash = path.lastIndexOf('/')
                            val (dir, name) =
                                if (slash < 0) "" to path else path.substring(0, slash + 1) to path.substring(slash + 1)
                            val (stem, ext) = FileSyncUtils.splitExtension(name)
                            val copyPath =
                                dir + stem + " (\u043a\u043e\u043d\u0444\u043b\u0438\u043a\u0442 local " + stamp + ")" + ext
                            FileSyncUtils.writeAtomically(fileFor(copyPath), bytes)
                            Log.w("FileSync", "upsert conflict for $path, local version kept as $copyPath")
                            // The copy is queued only when its lowercased extension is synced. It
                            // goes up as a new CREATE with no file id or base revision.
                            val copyExt = FileSyncUtils.splitExtension(copyPath).second.lowercase(Locale.ROOT)
                            if (FileSyncUtils.syncedExtensions.contains(copyExt)) {
                                val prepared = store.prepareUpload(data, copyPath, null, bytes)
                                if (prepared == null) {
                                    Log.w(
                                        "FileSync",
                                        "conflict copy $copyPath kept locally: its encryption key is not available here",
                                    )
                                } else {
                                    queue.enqueue(prepared.blob) { newOpId ->
                                        PendingOp(
                                            opId = newOpId,
                                            kind = OpType.CREATE,
                                            relPath = copyPath,
                                            contentHash = prepared.contentHash,
                                            modifiedAtMs = fileFor(copyPath).lastModified(),
                                            sizeBytes = prepared.blob.size.toLong(),
                                            encryptionKeyName = prepared.keyName,
                                            plaintextHash = prepared.plaintextHash,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                FileSyncOpStatusProto.DENIED -> {
                    Log.w("FileSync", "$opId DENIED file_id=$fileId: ${r.message}")
                    // A denied op goes through resolveRejected.
                    resolveRejected(remote, op)
                }
                FileSyncOpStatusProto.NEED_CONTENT -> {
                    // The content is read from the op's path, falling back to the tracked path. If
                    // the file is untracked, the fallback resolves the empty path.
                    var bytes = fileFor(path).readAllBytes()
                    if (bytes == null) {
                        val trackedPath = state.files[fileId]?.path
                        bytes = fileFor(trackedPath ?: "").readAllBytes()
                    }
                    if (bytes == null) {
                        Log.w("FileSync", "$opId NEED_CONTENT but $path is gone, dropping")
                        // Nothing to send, so the op is dropped.
                        queue.remove(opId)
                    } else {
                        val prepared = store.prepareUpload(data, path, state.files[fileId], bytes)
                        if (prepared == null) {
                            Log.w("FileSync", "$opId NEED_CONTENT but its encryption key is gone; parked")
                            // The parked op stays queued, but flushPendingOps skips it.
                            data.parked.add(opId)
                        } else {
                            val blob = prepared.blob
                            // The blob is rewritten under the same op id, and the op becomes an
                            // UPDATE, even if it was a rename. It stays queued and goes out in the
                            // flush below.
                            FileSyncUtils.writeAtomically(queue.blobFile(opId), blob)
                            queue.update(
                                op.copy(
                                    kind = OpType.UPDATE,
                                    contentHash = prepared.contentHash,
                                    modifiedAtMs = store.modifiedAtFor(data, fileId),
                                    sizeBytes = blob.size.toLong(),
                                    encryptionKeyName = prepared.keyName,
                                    plaintextHash = prepared.plaintextHash,
                                ),
                            )
                            Log.i("FileSync", "$opId NEED_CONTENT, re-queued as a full upsert")
                        }
                    }
                }
                FileSyncOpStatusProto.ERROR -> {
                    // Non-recording files are parked. A path that is a recording path, or a
                    // tracked file ending in ".rec.json", is restored from the server instead.
                    if (!FileSyncUtils.isRecordingPath(path) &&
                        (fileId == 0L || state.files[fileId]?.path?.endsWith(".rec.json") != true)
                    ) {
                        Log.w("FileSync", "$opId ERROR: ${r.message} (parked until the next session)")
                        data.parked.add(opId)
                    } else {
                        Log.w(
                            "FileSync",
                            "$opId ERROR on a recording file: ${r.message} (restoring the canonical version)",
                        )
                        resolveRejected(remote, op)
                    }
                }
                else -> {
                    Log.w("FileSync", "op_result unknown status=" + r.status + "" + r.opId + ", ignoring")
                    // Unknown statuses return without persisting or flushing.
                    return
                }
            }
        }
        // Every handled status ends here, persisting state and sending whatever the result freed
        // up.
        store.persistFingerprints(data)
        saveSession()
        flushPendingOps(remote)
    }

    internal suspend fun sendHello(
        proto: SyncClient,
        includeSnapshot: Boolean,
    ) {
        // The revision and epoch are always sent. The manifests are added only when
        // includeSnapshot is set; runSession sets it.
        val b = CcRecorder.FileSyncHelloProto.newBuilder()
            .setLastAppliedRevision(state.revision)
            .setEpoch(state.epoch)
        if (includeSnapshot) {
            for ((fid, f) in state.files) {
                b.addManifest(
                    CcRecorder.FileSyncManifestEntryProto.newBuilder()
                        .setFileId(fid)
                        .setRevision(f.revision)
                        .setContentHash(f.contentHash),
                )
            }
            for ((folderId, folder) in state.folders) {
                b.addFolderManifest(
                    CcRecorder.FileSyncFolderManifestEntryProto.newBuilder()
                        .setFolderId(folderId)
                        .setRevision(folder.revision),
                )
            }
        }
        proto.send(CcRecorder.FileSyncClientProto.newBuilder().setHello(b).build())
    }

    internal suspend fun sendNack(
        remote: SyncClient,
        fileId: Long,
        reason: String,
    ) {
        // The id is recorded before the frame is sent.
        nackedFileIds.add(fileId)
        remote.send(
            CcRecorder.FileSyncClientProto.newBuilder()
                .setNack(CcRecorder.FileSyncNackProto.newBuilder().setFileId(fileId).setReason(reason))
                .build(),
        )
    }

    /** Send pending op frame. Returns false on missing content blob. */
    internal suspend fun sendPendingOp(
        proto: SyncClient,
        op: PendingOp,
    ): Boolean {
        // Each op kind maps to one client frame. Only CREATE and UPDATE carry a content blob.
        val b = CcRecorder.FileSyncClientProto.newBuilder()
        when (op.kind) {
            OpType.CREATE, OpType.UPDATE -> {
                val bytes = queue.blobFile(op.opId).readAllBytes()
                // A missing blob drops the op and returns false, so flushPendingOps neither marks
                // it in flight nor counts it.
                if (bytes == null) {
                    Log.e("FileSync", "${op.opId} has no content blob, dropping")
                    queue.remove(op.opId)
                    return false
                }
                // The relative path is split into a folder path and a name for the frame.
                val (folderPath, name) = op.relPath.splitParentPath()
                b.setClientUpsert(
                    CcRecorder.FileSyncClientUpsertProto.newBuilder()
                        .setOpId(op.opId)
                        .setFileId(if (op.kind == OpType.CREATE) 0L else op.fileId)
                        .setBaseRevision(op.baseRevision)
                        .setName(name)
                        .setFolderPath(folderPath)
                        .setContent(ByteString.copyFrom(bytes))
                        .setContentHash(op.contentHash)
                        .setSizeBytes(op.sizeBytes)
                        .setModifiedAtMs(op.modifiedAtMs)
                        .setMetaOnly(false)
                        .apply {
                            // The key name is set only when non-empty.
                            if (op.encryptionKeyName.isNotEmpty()) setEncryptionKeyName(op.encryptionKeyName)
                        },
                )
            }
            // Metadata-only op: the same entity (`file_id` + `base_revision`) at its new location,
            // sent without content.
            OpType.RENAME -> {
                val (folderPath, name) = op.relPath.splitParentPath()
                b.setClientUpsert(
                    CcRecorder.FileSyncClientUpsertProto.newBuilder()
                        .setOpId(op.opId)
                        .setFileId(op.fileId)
                        .setBaseRevision(op.baseRevision)
                        .setName(name)
                        .setFolderPath(folderPath)
                        .setContentHash(op.contentHash)
                        .setSizeBytes(op.sizeBytes)
                        .setModifiedAtMs(op.modifiedAtMs)
                        .setMetaOnly(true),
                )
            }

            OpType.DELETE -> {
                b.setClientDelete(
                    CcRecorder.FileSyncClientDeleteProto.newBuilder()
                        .setOpId(op.opId)
                        .setFileId(op.fileId)
                        .setBaseRevision(op.baseRevision)
                        .setDeletedAtMs(op.modifiedAtMs),
                )
            }
            OpType.FOLDER_CREATE, OpType.FOLDER_RENAME -> {
                b.setClientFolderUpsert(
                    CcRecorder.FileSyncClientFolderUpsertProto.newBuilder()
                        .setOpId(op.opId)
                        .setFolderId(
                            if (op.kind == OpType.FOLDER_CREATE) 0L else op.folderId,
                        ).setBaseRevision(op.baseRevision)
                        .setPath("/" + op.folderPath).apply {
                            // Only a folder create can carry a key name.
                            if (op.kind == OpType.FOLDER_CREATE && op.encryptionKeyName.isNotEmpty()) {
                                setEncryptionKeyName(op.encryptionKeyName)
                            }
                        },
                )
            }
            OpType.FOLDER_DELETE -> {
                b.setClientFolderDelete(
                    CcRecorder.FileSyncClientFolderDeleteProto.newBuilder()
                        .setOpId(op.opId)
                        .setFolderId(op.folderId)
                        .setBaseRevision(op.baseRevision),
                )
            }
        }
        proto.send(b.build())
        return true
    }

    /**
     * Send queued ops once initial sync is complete. Ops that are in flight, parked, frozen for a
     * missing encryption key, or behind an earlier op on the same file, folder or path are held
     * back; ops already reflected in local state are dropped.
     */
    internal suspend fun flushPendingOps(remote: SyncClient) {
        // Before initial sync completes, nothing is sent and all ops stay queued.
        if (!initialSyncDone) return
        // These sets hold the ids and paths of ops that are in flight or were sent in this pass.
        // Any later op sharing a file id, folder id or path waits, so each entity has at most one
        // op out at a time, in queue order.
        val fileIds = HashSet<Long>()
        val folderIds = HashSet<Long>()
        val paths = HashSet<String>()
        var sent = 0
        for (op in queue.pendingOps()) {
            val opId = op.opId
            val folderId = op.folderId
            val folderPath = op.folderPath
            val kind = op.kind
            val fileId = op.fileId
            val path = op.relPath
            // In-flight ops are not resent, but they still block later ops on the same entity.
            if (opId in data.inFlight) {
                collectOpIds(op, fileIds, folderIds, paths)
                continue
            }
            // Parked ops are skipped without blocking later ones.
            if (opId in data.parked) continue
            // An op is frozen when it needs a key the store cannot find. Folder ops take the key
            // from their path, file ops from their explicit key name, and otherwise from the path
            // or tracked record.
            val frozen =
                if (op.isFolderOp) {
                    val keyName = FolderKeys.keyNameFor(folderPath, data.state.folders)
                    keyName.isNotEmpty() && store.findKey(data, keyName) == null
                } else if (op.encryptionKeyName.isNotEmpty()) {
                    store.findKey(data, op.encryptionKeyName) == null
                } else {
                    val lookupPath = if (path.isEmpty()) state.files[fileId]?.path ?: "" else path
                    val keyName = store.keyNameFor(data, lookupPath, state.files[fileId])
                    keyName.isNotEmpty() && store.findKey(data, keyName) == null
                }
            if (frozen) {
                Log.w("FileSync", "$opId kind=$kind frozen: its encryption key is not available here")
            }
            // Frozen or blocked ops are skipped without being collected, so they do not block
            // anything further.
            if (frozen || (fileId != 0L && fileId in fileIds) || (folderId != 0L && folderId in folderIds)) continue
            if (path.isNotEmpty() && path in paths) continue
            val base = op.baseRevision
            // An op already mirrored in state is dropped instead of sent. For example, an UPDATE
            // whose tracked file has the same path and content but a revision other than its base
            // was already applied.
            val reflected =
                when (kind) {
                    OpType.CREATE -> state.files.values.any { it.path == path && sameContent(op, it) }
                    OpType.UPDATE -> {
                        val f = state.files[fileId]
                        f != null && f.path == path && sameContent(op, f) && f.revision != base
                    }
                    OpType.RENAME -> {
                        val f = state.files[fileId]
                        f != null && f.path == path && f.revision != base
                    }
                    OpType.DELETE -> !state.files.containsKey(fileId)
                    OpType.FOLDER_CREATE -> state.folders.values.any { it.path == folderPath }
                    OpType.FOLDER_RENAME -> {
                        val f = state.folders[folderId]
                        f != null && f.path == folderPath && f.revision != base
                    }
                    OpType.FOLDER_DELETE -> !state.folders.containsKey(folderId)
                }
            if (reflected) {
                Log.i("FileSync", "$opId kind=$kind already reflected locally, dropping")
                queue.remove(opId)
            } else if (sendPendingOp(remote, op)) {
                data.inFlight.add(op.opId)
                collectOpIds(op, fileIds, folderIds, paths)
                sent++
            }
        }
        if (sent > 0) Log.i("FileSync", "flushed " + sent + "" + queue.ops.size + " queued")
    }

    /**
     * A denied or failed op: a refused create is parked and kept locally; other ops are dropped
     * and the file's server version is requested again.
     */
    internal suspend fun resolveRejected(
        remote: SyncClient,
        op: PendingOp,
    ) {
        // The local bytes are captured before the op is removed.
        val ours = store.localBytesFor(data, op)
        val opId = op.opId
        val kind = op.kind
        // A refused create stays queued but parked, and the file stays on disk.
        if (kind == OpType.CREATE) {
            Log.e("FileSync", "create of ${op.relPath} was refused; kept locally and unsynced (retry on reconnect)")
            data.parked.add(opId)
            return
        }
        queue.remove(opId)
        val fileId = op.fileId
        when (kind) {
            // A refused delete journals nothing. It marks the file pending and NACKs it with
            // `restore`.
            OpType.DELETE -> {
                if (fileId != 0L) {
                    data.pendingIds.add(fileId)
                    sendNack(remote, op.fileId, "restore")
                }
            }
            else -> {
                // An op with file id 0 is simply dropped.
                if (fileId != 0L) restoreFile(remote, op, ours)
            }
        }
    }

    /**
     * Journal the local version as the losing side, forget the file's local record and NACK it
     * with `restore` so the server sends its version again.
     */
    internal suspend fun restoreFile(
        remote: SyncClient,
        op: PendingOp,
        cloudBytes: ByteArray?,
    ) {
        val path = op.relPath
        // Callers pass store.localBytesFor; when that is null, the bytes come from disk.
        val bytes = cloudBytes ?: fileFor(path).readAllBytes()
        if (bytes != null) journalConflict(path, op.slug, "cloud", bytes)
        // Marking the id both pending and deleted keeps session-start recovery from queueing it
        // again.
        data.pendingIds.add(op.fileId)
        data.deletedIds.add(op.fileId)
        store.deleteFileRecord(data, op.fileId)
        sendNack(remote, op.fileId, "restore")
    }

    /**
     * Run one session over a connected client: load the folder data, run the locked start-up
     * step, then handle incoming frames.
     */
    internal suspend fun runSession(listener: SocketSyncClient) {
        // The context is loaded before anything else runs. The hello with a full manifest is sent
        // under the store's lock.
        data = store.load(rootDir, deviceId)
        store.runLocked { sendHello(listener, true) }
        // coroutineScope waits for the collector's child coroutines, so runSession returns only
        // when frame handling ends.
        coroutineScope { SyncServerCollector(listener, this@FileSyncSession).collect(this) }
    }

    private fun ByteArray.sha256Hex(): String = FileSyncUtils.sha256Hex(this)

    private fun File.readAllBytes(): ByteArray? = FileSyncUtils.readAllBytes(this)

    private fun String.splitParentPath(): Pair<String, String> = FileSyncUtils.splitParentPath(this)

    /**
     * These forms take the session as the first argument and forward to the member handlers.
     */
    companion object {
        /** The forms ServerMessageCoroutine calls (the session as the first argument). */
        internal suspend fun handleCheckpoint(session: FileSyncSession, remote: SyncClient, proto: CcRecorder.FileSyncCheckpointProto) =
            session.handleCheckpoint(remote, proto)

        internal suspend fun applyIndex(session: FileSyncSession, remote: SyncClient, idx: CcRecorder.FileSyncIndexProto) =
            session.applyIndex(remote, idx)

        internal suspend fun handleOpResult(session: FileSyncSession, remote: SyncClient, r: CcRecorder.FileSyncOpResultProto) =
            session.handleOpResult(remote, r)

        /** Whether a tracked file already holds the content an op would send. */
        fun sameContent(op: PendingOp, file: TrackedFile): Boolean {
            val plaintextHash = file.plaintextHash
            if (op.encryptionKeyName.isNotEmpty()) {
                return plaintextHash.isNotEmpty() && plaintextHash == op.plaintextHash
            }
            return file.contentHash == op.contentHash
        }

        // The path is split on slashes, empty segments are dropped and each segment is sanitized.
        // For example, "/a//b/" gives "a/b", and "/" gives "".
        fun cleanFolderPath(path: String): String =
            path.trim('/').split('/').filter { it.isNotEmpty() }.joinToString("/") { FileSyncUtils.sanitizeFileName(it) }

        // A file id of 0, a folder id of 0 or an empty path is not recorded, so none of them ever
        // blocks another op.
        fun collectOpIds(
            op: PendingOp,
            fileIds: HashSet<Long>,
            folderIds: HashSet<Long>,
            paths: HashSet<String>,
        ) {
            if (op.fileId != 0L) fileIds.add(op.fileId)
            if (op.folderId != 0L) folderIds.add(op.folderId)
            if (op.relPath.isNotEmpty()) paths.add(op.relPath)
        }

        /** Move the contents of [src] into [dst]; identical duplicates are dropped, others stay in [src]. */
        fun mergeDirectory(
            src: File,
            dst: File,
        ) {
            // A missing or unreadable source returns without changes. Subdirectories present on
            // both sides are merged recursively.
            val children = src.listFiles() ?: return
            for (child in children) {
                val target = File(dst, child.name)
                if (child.isDirectory) {
                    if (target.exists()) {
                        mergeDirectory(child, target)
                    } else {
                        // The rename result is not checked, so a failed move leaves the child in
                        // the source.
                        child.renameTo(target)
                    }
                } else if (target.exists()) {
                    val a = FileSyncUtils.readAllBytes(child)
                    // The target is read only when the child was readable. An unreadable side
                    // keeps the child in place.
                    val b = if (a != null) FileSyncUtils.readAllBytes(target) else null
                    if (a != null && b != null && FileSyncUtils.sha256Hex(a) == FileSyncUtils.sha256Hex(b)) child.delete()
                } else {
                    child.renameTo(target)
                }
            }
            // The source directory is deleted only when everything has been moved out of it.
            if (src.list()?.isEmpty() == true) src.delete()
        }
    }
}
