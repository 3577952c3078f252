/*
 * Holds the open sync library's in-memory state and applies local file changes to it: creating,
 * updating, moving and deleting files, encrypting content for upload, and publishing a sorted
 * index of folders, recordings and documents. Local mutations go through mutateLibrary under a
 * single Mutex. On success it bumps lastSyncTime, writes disk.json if the fingerprint map is
 * dirty, republishes the index and, once the lock is released, sends a conflated signal that the
 * session's outbox listens for. openLibrary must run first; until then every mutation fails with
 * IllegalStateException. The members near the end forward to the same methods under the names the
 * sync session uses.
 */
package ru.valvitro.recorder.core.filesync

import android.util.Log
import apkinstall.ApkInstallJob
import util.FolderKeys as ItemFilter
import common.PathStrings
import crypto.CryptoUtils
import diagnostics.ErrorReporter
import app.files.RecorderTask
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import sorting.NameComparator
import shared.RecordingProto
import app.filesync.store.ApplyOpLambda
import app.filesync.store.CreateFileAction
import app.filesync.store.Clock
import app.filesync.store.CurrentTimeRef
import app.filesync.store.DeleteFileAction
import syncstore.FileEditLambda
import app.filesync.store.FileSyncUtils
import storage.EncryptionKeyRepository as KeyProvider
import app.filesync.store.LibraryDocument
import app.filesync.store.LibraryFolder
import app.filesync.store.LibraryIndex
import app.filesync.store.LibraryRecording
import app.filesync.store.OpType
import app.filesync.store.PendingOpFactory2
import app.filesync.store.PendingOpFilter
import app.filesync.store.SyncContext
import app.filesync.store.SyncStateHolder
import app.filesync.store.SyncStateStore
import app.ui.StringActionLambda
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implements SyncStateStore over one library at a time: the fields below are shared by all
 * methods, and the live state sits in library.
 */
class FileSyncStore(
    private val stateStores: SyncStateHolder,
    private val keyStore: KeyProvider,
) : SyncStateStore {

    /**
     * Source of the current time for nextRevision.
     */
    @JvmField val clock: Clock = Clock(CurrentTimeRef.CURRENT_TIME)
    /**
     * A kotlinx Mutex is not reentrant, so a block already running under it must not call
     * withLock, mutateLibrary, openLibrary, refetchEncryptedFiles or closeLibrary, or it suspends
     * forever.
     */
    private val mutex = Mutex()
    /**
     * CONFLATED keeps at most one pending Unit, so a burst of mutations before the receiver wakes
     * becomes a single signal, and trySend never suspends.
     */
    private val opChannel = Channel<Unit>(Channel.CONFLATED)

    // ── The open library ──

    /** The open library's live state. All access is guarded by [mutex]. */
    private var library: SyncContext? = null

    /**
     * An empty key name means the file is unencrypted, so it returns null without asking the key
     * store; otherwise the lookup is keyed by both the name and state.fileId.
     */
    fun loadKey(state: SyncContext, keyName: String): ByteArray? {
        if (keyName.isEmpty()) return null
        return keyStore.getKeyBytes(keyName, state.fileId)
    }

    /**
     * Locks and unlocks by hand so the mutex is released even when block throws; the result or the
     * exception passes through unchanged.
     */
    suspend fun <T> withLock(block: suspend () -> T): T {
        mutex.lock()
        try { return block() } finally { mutex.unlock() }
    }

    /**
     * Run a local mutation of the open library's state under [mutex]. A success bumps the
     * version, persists the fingerprints, republishes the state and signals [opChannel].
     */
    private suspend fun <T> mutateLibrary(block: suspend (SyncContext) -> Result<T>): Result<T> {
        // Set only on success inside the lock and read after it, so the outbox is signalled once
        // the lock is free and never for a failed mutation.
        var pushed = false
        // Without an open library the block never runs and nothing is bumped, persisted or
        // published.
        val result: Result<T> = mutex.withLock {
            val state = library
                ?: return@withLock Result.failure(IllegalStateException("fileSync: no local library copy is open"))
            // A thrown exception is turned into a failure Result, so thrown and returned failures
            // both take the onFailure path.
            runCatching { block(state) }
                .getOrElse { Result.failure(it) }
                .onSuccess {
                    // Bumped before publishState, so the published index carries the new value as
                    // localSeq; for example 4 becomes 5 for the index built two lines below.
                    state.lastSyncTime += 1
                    persistFingerprints(state)
                    publishState(state)
                    pushed = true
                }
                .onFailure { error ->
                    Log.w("FileSyncStore", "local mutation failed: ${error.javaClass.simpleName}")
                }
        }
        if (pushed) opChannel.trySend(Unit)
        return result
    }

    /**
     * Opening the root that is already open returns the existing state without rereading disk;
     * opening a different root replaces it.
     */
    suspend fun openLibrary(libRoot: File, node: String): SyncContext = mutex.withLock {
        library?.takeIf { it.root == libRoot }?.let { return it }
        // The second isDirectory covers mkdirs returning false because the directory appeared
        // between the first check and the call.
        check(libRoot.isDirectory || libRoot.mkdirs() || libRoot.isDirectory) {
            "fileSync: failed to create library root $libRoot"
        }
        val state = SyncContext(
            libRoot,
            StateFileIo.readState(libRoot, node),
            OpQueue.load(libRoot),
        )
        // The initial sync counts as complete only while this marker file exists under .cognisync.
        state.loaded = File(File(libRoot, ".cognisync"), "initial_sync_complete").exists()
        // A missing or unreadable disk.json yields an empty map, so every file starts with no
        // fingerprint.
        state.byId.putAll(loadDiskFingerprints(libRoot))
        loadRecordingCards(state)
        library = state
        // The root is published before the first index, so observers know which library the index
        // that follows belongs to.
        stateStores.stateFlow.value = libRoot
        publishState(state)
        state
    }

    /**
     * The result is strictly later than the last server time recorded for the file: with clock
     * 1000 and base 1000 it returns 1001; with clock 2000 and base 1000 it returns 2000. A file
     * with no fingerprint uses base 0.
     */
    fun nextRevision(state: SyncContext, fileId: Long): Long {
        val base = state.byId[fileId]?.serverModifiedAtMs ?: 0L
        return maxOf(clock.now(), base + 1L)
    }

    /** Drops encrypted files that a now available key can open, so they get fetched again. */
    suspend fun refetchEncryptedFiles(): Int = mutex.withLock {
        // Returns 0 when no library is open. Unlike mutateLibrary it does not bump lastSyncTime or
        // signal opChannel.
        val state = library ?: return@withLock 0
        val folder = state.folder
        // Selects files that carry a key name but no plaintext hash, keeping only those whose key
        // now loads.
        val stale = folder.files
            .filterValues { it.encryptionKeyName.isNotEmpty() && it.plaintextHash.isEmpty() }
            .filterValues { tracked -> loadKey(state, tracked.encryptionKeyName) != null }
            .keys
            .toList()
        // Copying the keys with toList above lets the loop below remove entries from folder.files
        // without iterating a live view of that map.
        if (stale.isEmpty()) return@withLock 0
        // Each dropped file loses its tracked entry, its recording card and its fingerprint, so
        // nothing stale survives and the next fetch starts clean.
        for (fileId in stale) {
            folder.files.remove(fileId)
            state.byPath.remove(fileId)
            forgetFingerprint(state, fileId)
        }
        // The folder state is written to disk before the fingerprints are persisted and the index
        // is republished without the dropped files.
        StateFileIo.writeState(folder, state.root)
        persistFingerprints(state)
        publishState(state)
        Log.i("FileSyncStore", "re-fetching ${stale.size} encrypted file(s) a new key can now open")
        stale.size
    }

    // ── File operations ──

    override suspend fun createFile(
        dirPath: String,
        fileName: String,
    ): Result<Unit> = mutateLibrary { RecorderTask(7, it, this, dirPath, fileName).run() as Result<Unit> }

    override suspend fun createFolder(
        name: String,
        parentPath: String,
        extension: String,
        replyTo: String,
    ): Result<Unit> = mutateLibrary(
        CreateFileAction(parentPath, extension, this, name, replyTo, null) as suspend (SyncContext) -> Result<Unit>
    )

    override suspend fun updateFile(fileId: Long, newContent: String): Result<Unit> =
        mutateLibrary(ApkInstallJob(3, fileId, null, this, newContent))

    override suspend fun moveFile(fileId: Long, oldPath: String, newPath: String): Result<Unit> =
        mutateLibrary(ApplyOpLambda(fileId, this, oldPath, newPath, null) as suspend (SyncContext) -> Result<Unit>)

    /**
     * block receives the file's bytes and may return null; the job built from it runs as a normal
     * locked mutation.
     */
    suspend fun runOnFile(
        fileId: Long,
        block: (ByteArray) -> ByteArray?,
    ): Result<Unit> = mutateLibrary(ApkInstallJob(2, fileId, null, block, this))

    suspend fun applyEdit(fileId: Long, value: String): Result<Unit> =
        runOnFile(fileId, StringActionLambda(value, 9) as (ByteArray) -> ByteArray?)

    suspend fun applyTwoFieldEdit(fileId: Long, first: String, second: String): Result<Unit> =
        runOnFile(fileId, FileEditLambda(first, 0, second))

    override suspend fun deleteFile(fileId: Long): Result<Unit> =
        mutateLibrary(DeleteFileAction(fileId, this, null) as suspend (SyncContext) -> Result<Unit>)

    /**
     * After this every mutation fails until openLibrary runs again; stateFlow keeps the last root.
     */
    suspend fun closeLibrary() { mutex.withLock { library = null } }

    /**
     * Returns null when the op's stored bytes can't be read or the named key is not on this
     * device. With no key name the stored bytes are returned as they are; otherwise they are
     * decoded as UTF-8 text and decrypted with the key name.
     */
    fun readDecryptedFile(state: SyncContext, op: PendingOp): ByteArray? {
        val keyName = op.encryptionKeyName
        val bytes = FileSyncUtils.readAllBytes(state.store.opFile(op.opId))
            ?: return null
        if (keyName.isEmpty()) return bytes
        val key = loadKey(state, keyName) ?: return null
        return CryptoUtils.decryptGcm(String(bytes, Charsets.UTF_8), keyName, key)
    }

    fun encryptForUpload(
        state: SyncContext,
        relPath: String,
        baseline: TrackedFile?,
        plaintext: ByteArray,
    ): RecordingProto? {
        // A key found from the folder path takes precedence over the key name on the baseline.
        val keyName = resolveKeyId(state, relPath, baseline)
        if (keyName.isEmpty()) {
            // Unencrypted uploads send the plaintext itself, hashed, with an empty plaintext hash
            // and key name.
            return RecordingProto(plaintext, FileSyncUtils.sha256Hex(plaintext), "", "", 17)
        }
        val key = loadKey(state, keyName)
        // Null tells the caller to skip the upload; queueUpdate then returns false and leaves the
        // queue untouched.
        if (key == null) {
            Log.w("FileSyncStore", "suppressed an upload of $relPath: key '$keyName' is not available on this device")
            return null
        }
        // Only a 32-byte AES-256 key passes; any other size throws IllegalArgumentException.
        require(key.size == 32) {
            "encryption key must be 32 bytes, got ${key.size}"
        }
        // AES-GCM with the key name as associated data; the wire form is "cce1:" + base64(iv + ciphertext).
        val iv = ByteArray(12)
        // Each upload gets a fresh random 12-byte IV, so identical plaintexts produce different
        // wire bytes.
        CryptoUtils.random.nextBytes(iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // With a 128-bit tag, doFinal returns the ciphertext plus 16 tag bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        // Decryption must supply the same key name as associated data, or tag verification fails.
        cipher.updateAAD(keyName.toByteArray(Charsets.UTF_8))
        val sealed = cipher.doFinal(plaintext)
        // For a 100-byte plaintext, sealed is 116 bytes and combined is 128: the IV occupies bytes
        // 0 to 11 and the sealed bytes 12 to 127.
        val combined = ByteArray(sealed.size + 12)
        iv.copyInto(combined)
        sealed.copyInto(combined, 12)
        val wire = ("cce1:" + CryptoUtils.encoder.encodeToString(combined)).toByteArray(Charsets.UTF_8)
        // Carries two hashes: one of the wire bytes that are actually uploaded and one of the
        // plaintext.
        return RecordingProto(
            wire,
            FileSyncUtils.sha256Hex(wire),
            FileSyncUtils.sha256Hex(plaintext),
            keyName,
            17,
        )
    }

    // ── Publish the open library ──

    fun publishState(state: SyncContext) {
        val folder = state.folder
        val dirs = folder.folders
        val ops = state.store

        // Files and folders with a queued delete are left out.
        val deleted = HashSet<Long>()
        // Only the pending queue decides what is hidden; tracked files stay in folder.files until
        // the delete completes.
        for (p in ops.pendingOps()) if (p.kind == OpType.DELETE) deleted.add(p.fileId)

        val deletedFolders = HashSet<Long>()
        for (p in ops.pendingOps()) if (p.kind == OpType.FOLDER_DELETE) deletedFolders.add(p.folderId)
        val folders = dirs.values
            .filter { it.folderId !in deletedFolders }
            .map {
                val dir = it.path
                // A folder counts as encrypted when a key name applies to its path, and keyMissing
                // marks the case where that key can't be loaded here.
                val parentName = ItemFilter.keyNameFor(dir, dirs)
                LibraryFolder(
                    folderId = it.folderId,
                    path = dir,
                    name = PathStrings.name(dir),
                    parentPath = PathStrings.parent(dir),
                    revision = it.revision,
                    encrypted = parentName.isNotEmpty(),
                    keyMissing = parentName.isNotEmpty() && loadKey(state, parentName) == null,
                )
            }.toMutableList()
        // Folders queued for creation appear at once under the negated op id, with revision 0 and
        // keyMissing false.
        for (p in ops.pendingOps()) if (p.kind == OpType.FOLDER_CREATE) {
            folders += LibraryFolder(
                folderId = -p.opId,
                path = p.folderPath,
                name = PathStrings.name(p.folderPath),
                parentPath = PathStrings.parent(p.folderPath),
                revision = 0L,
                encrypted = p.encryptionKeyName.isNotEmpty(),
                keyMissing = false,
            )
        }

        val recordings = ArrayList<LibraryRecording>()
        val documents = ArrayList<LibraryDocument>()
        for ((fileId, tracked) in folder.files) {
            if (fileId in deleted) continue
            val keyName = tracked.encryptionKeyName
            val path = tracked.path
            val locked = keyName.isNotEmpty()
            // Despite its name, this is false only for a file with a key name and no plaintext
            // hash. It feeds materialized: a key name "k" with an empty hash gives false, and an
            // empty key name gives true.
            val encrypted = !(locked && tracked.plaintextHash.isEmpty())
            if (FileSyncUtils.isRecordFile(path)) {
                // A recording's card, when one was read, supplies its metadata and document slugs
                // and takes precedence over the tracked recording id; without a card those fields
                // are null or empty.
                val cache = state.byPath[fileId]
                val meta = cache?.metadata
                recordings += LibraryRecording(
                    fileId = fileId,
                    recordingId = cache?.recordingId ?: tracked.recordingId,
                    path = path,
                    fileName = PathStrings.name(path),
                    folderPath = path.substringBeforeLast('/', ""),
                    revision = tracked.revision,
                    label = meta?.label,
                    status = meta?.status,
                    startTime = meta?.startTime,
                    endTime = meta?.endTime,
                    durationMs = meta?.durationMs,
                    recordingType = meta?.recordingType,
                    source = meta?.source,
                    languages = meta?.languages ?: emptyList(),
                    documents = cache?.documents?.map { it.slug } ?: emptyList(),
                    materialized = encrypted,
                )
            } else {
                documents += LibraryDocument(
                    fileId = fileId,
                    path = path,
                    fileName = PathStrings.name(path),
                    folderPath = path.substringBeforeLast('/', ""),
                    revision = tracked.revision,
                    encrypted = locked,
                    materialized = encrypted,
                )
            }
        }
        // Files queued for creation but not yet on the server.
        for (p in ops.pendingOps()) if (p.kind == OpType.CREATE) {
            // Files queued for creation are listed under the negated op id as unencrypted,
            // materialized and at revision 0.
            documents += LibraryDocument(
                fileId = -p.opId,
                path = p.relPath,
                fileName = PathStrings.name(p.relPath),
                folderPath = PathStrings.parent(p.relPath),
                revision = 0L,
                encrypted = false,
                materialized = true,
            )
        }

        // The index's revision is the folder state's timestamp, and localSeq is the counter that
        // mutateLibrary bumps.
        val index = LibraryIndex(
            revision = folder.timestamp,
            initialSyncComplete = state.loaded,
            localSeq = state.lastSyncTime,
            folders = folders.sortedWith(NameComparator(18)),
            recordings = recordings.sortedWith(NameComparator(19)),
            documents = documents.sortedWith(NameComparator(20)),
        )
        stateStores.opsFlow.value = index
        // busyFlow is given the initial-sync-complete flag.
        stateStores.busyFlow.value = state.loaded
    }

    // ── Per-path bookkeeping ──

    fun resolveKeyId(state: SyncContext, relPath: String, baseline: TrackedFile?): String =
        ItemFilter.keyNameFor(relPath.substringBeforeLast('/', ""), state.folder.folders)
            .ifEmpty { baseline?.encryptionKeyName ?: "" }

    /** Encrypt [plaintext] for upload and queue it as an update of [fileId]. */
    fun queueUpdate(
        state: SyncContext,
        fileId: Long,
        baseline: TrackedFile?,
        relPath: String,
        plaintext: ByteArray,
        localModifiedAtMs: Long,
        serverModifiedAtMs: Long,
    ): Boolean {
        // When encryption returns null, nothing is removed or appended.
        val proto = encryptForUpload(state, relPath, baseline, plaintext) ?: return false
        // Existing ops that match a filter built from fileId are removed before the new one is
        // appended.
        state.store.removeWhere(PendingOpFilter(fileId, state, 1))
        // The queue stores the upload bytes, which are ciphertext when a key applies, together
        // with the op built from proto and both timestamps.
        val op = state.store.append(
            proto.uploadBytes,
            PendingOpFactory2(fileId, relPath, proto, baseline, localModifiedAtMs, serverModifiedAtMs),
        )
        Log.i(
            "FileSyncStore",
            "queued update op_id=${op.opId} file_id=$fileId path=$relPath " +
                "bytes=${plaintext.size} enc=${proto.encryptionKeyName}",
        )
        return true
    }

    /**
     * A missing source file is not an error: nothing moves on disk.
     */
    fun moveFileOnDisk(state: SyncContext, oldPath: String, newPath: String) {
        val file = state.resolveFile(oldPath)
        if (file.exists()) {
            val target = state.resolveFile(newPath)
            target.parentFile?.mkdirs()
            // On a failed rename it reports both paths through ErrorReporter and leaves the file
            // where it was.
            if (!file.renameTo(target)) {
                ErrorReporter.fail(oldPath, newPath, "fileSync: failed to move ")
                return
            }
        }
    }

    // ── Disk fingerprints: {file id → path, mtime, size, server revision} ──

    fun recordFingerprint(
        state: SyncContext,
        fileId: Long,
        path: String,
        serverModifiedAtMs: Long?,
    ) {
        // The mtime and size are read from disk now; java.io.File reports 0 for both when the file
        // is missing.
        val file = state.resolveFile(path)
        // The server time falls back to the previously recorded value and then to 0, so passing
        // null keeps the old one.
        state.byId[fileId] = DiskFingerprint(
            path = path,
            mtimeMs = file.lastModified(),
            size = file.length(),
            serverModifiedAtMs = serverModifiedAtMs ?: state.byId[fileId]?.serverModifiedAtMs ?: 0L,
        )
        // Marks the map dirty so the next persistFingerprints writes disk.json.
        state.dirty = true
    }

    fun forgetFingerprint(state: SyncContext, fileId: Long) {
        // Removing an id that has no fingerprint leaves the dirty flag untouched.
        if (state.byId.remove(fileId) != null) state.dirty = true
    }

    fun uniquePath(
        state: SyncContext,
        relDir: String,
        filename: String,
        exceptId: Long = 0L,
        exceptPath: String = "",
    ): String {
        // The stem and extension are recombined as "stem (2)ext", "stem (3)ext" and so on until no
        // conflict remains; the counter starts at 2.
        val (stem, ext) = FileSyncUtils.splitExtension(filename)
        var candidate = joinPath(relDir, filename)
        var counter = 2
        // A path counts as taken when another tracked file uses it (the file exceptId is ignored),
        // a pending create targets it, or the path already exists on disk. exceptPath itself is
        // always accepted.
        while (
            candidate != exceptPath && (
                state.folder.files.any { it.key != exceptId && it.value.path == candidate } ||
                    state.store.pendingOps().any {
                        it.kind == OpType.CREATE && it.relPath == candidate && it.relPath != exceptPath
                    } ||
                    state.resolveFile(candidate).exists()
            )
        ) {
            candidate = joinPath(relDir, "$stem ($counter)$ext")
            counter += 1
        }
        return candidate
    }

    // ── Disk plumbing ──

    private fun loadRecordingCards(state: SyncContext) {
        // Only record files get a card. A file that is missing or fails to parse is skipped, and
        // publishState then falls back to the tracked recording id with no metadata.
        state.byPath.clear()
        for ((fileId, tracked) in state.folder.files) {
            if (!FileSyncUtils.isRecordFile(tracked.path)) continue
            val file = state.resolveFile(tracked.path)
            val card = runCatching {
                file.inputStream().use { RecordingCardReader.readRecordingCard(it) }
            }.getOrNull() ?: continue
            state.byPath[fileId] = card
        }
    }

    /** Write `disk.json` if anything changed. */
    fun persistFingerprints(state: SyncContext) {
        // Does nothing while no fingerprint has changed since the last write.
        if (!state.dirty) return
        // Ids become string keys because JSON object keys are strings; loadDiskFingerprints parses
        // them back.
        val diskJson = DiskJson(state.byId.entries.associate { it.key.toString() to it.value })
        runCatching {
            val diskFile = File(File(state.root, ".cognisync"), "disk.json")
            val bytes = json.encodeToString(DiskJson.serializer(), diskJson).toByteArray(Charsets.UTF_8)
            // Written with FileSyncUtils.atomicWrite.
            FileSyncUtils.atomicWrite(diskFile, bytes)
        }.onFailure { error ->
            Log.w("FileSyncStore", "failed to persist disk fingerprints: ${error.javaClass.simpleName}")
        }
        // Cleared even when the write failed, so the write is not attempted again until another
        // change marks the map dirty.
        state.dirty = false
    }

    // ── The names the sync session (app/filesync/store) calls the members above by ──

    suspend fun load(libRoot: File, node: String): SyncContext = openLibrary(libRoot, node)

    /**
     * runLocked and transaction below are the same lock as withLock, under other names.
     */
    suspend fun <T> runLocked(block: suspend () -> T): T = withLock(block)

    suspend fun <T> transaction(block: suspend () -> T): T = withLock(block)

    fun findKey(state: SyncContext, keyName: String): ByteArray? = loadKey(state, keyName)

    fun keyNameFor(state: SyncContext, relPath: String, baseline: TrackedFile?): String =
        resolveKeyId(state, relPath, baseline)

    fun prepareUpload(state: SyncContext, relPath: String, baseline: TrackedFile?, plaintext: ByteArray): RecordingProto? =
        encryptForUpload(state, relPath, baseline, plaintext)

    fun localBytesFor(state: SyncContext, op: PendingOp): ByteArray? = readDecryptedFile(state, op)

    /**
     * Same result as nextRevision; resolve below is a third name for it.
     */
    fun modifiedAtFor(state: SyncContext, fileId: Long): Long = nextRevision(state, fileId)

    /** The name DeferredAction's delete op asks for its deletion time by. */
    fun resolve(state: SyncContext, fileId: Long): Long = nextRevision(state, fileId)

    /**
     * Removes the fingerprint only; the tracked file entry is untouched.
     */
    fun deleteFileRecord(state: SyncContext, fileId: Long) = forgetFingerprint(state, fileId)

    /** The file's modification time as disk.json last recorded it (0 when unknown); PendingOpFactory's name. */
    fun fileMtime(state: SyncContext, fileId: Long): Long = state.byId[fileId]?.mtimeMs ?: 0L

    /** The name the orchestrator's key-change job calls [refetchEncryptedFiles] by. */
    suspend fun refresh(): Int = refetchEncryptedFiles()

    /** One signal per burst of local mutations: the session's outbox drains the queue on it. */
    val opSignals: kotlinx.coroutines.channels.ReceiveChannel<Unit> get() = opChannel

    companion object {
        /**
         * Ignores unknown keys, so a disk.json carrying extra fields still decodes.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * An empty dir means the library root: ("", "x") gives "x" and ("a", "x") gives "a/x".
         */
        fun joinPath(dir: String, name: String): String =
            if (dir.isEmpty()) name else "$dir/$name"

        /**
         * Static entry point for callers outside Kotlin; a null exceptPath becomes "", and mask is
         * not passed on.
         */
        @JvmStatic
        fun uniquePath(store: FileSyncStore, state: SyncContext, relDir: String, filename: String,
                       exceptId: Long, exceptPath: String?, mask: Int): String =
            store.uniquePath(state, relDir, filename, exceptId, exceptPath ?: "")

        @JvmStatic
        fun queueUpdate(store: FileSyncStore, state: SyncContext, fileId: Long, baseline: TrackedFile?, relPath: String,
                        plaintext: ByteArray, localModifiedAtMs: Long, serverModifiedAtMs: Long): Boolean =
            store.queueUpdate(state, fileId, baseline, relPath, plaintext, localModifiedAtMs, serverModifiedAtMs)

        /**
         * A missing or unparseable disk.json gives an empty map, and entries whose key is not a
         * number are dropped.
         */
        private fun loadDiskFingerprints(
            root: File,
        ): Map<Long, DiskFingerprint> {
            val diskJson = runCatching {
                val diskFile = File(File(root, ".cognisync"), "disk.json")
                json.decodeFromString(DiskJson.serializer(), diskFile.readText())
            }.getOrNull() ?: return emptyMap()
            return diskJson.files
                .mapNotNull { (key, value) -> key.toLongOrNull()?.let { it to value } }
                .toMap()
        }
    }
}
