package app.filesync.store

import android.util.Log
import galsaria.CcRecorder
import crypto.CryptoUtils
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.filesync.RecordingCardReader
import ru.valvitro.recorder.core.filesync.StateFileIo
import ru.valvitro.recorder.core.filesync.TrackedFile

/**
 * Applies one server message to the session. Every case that changes files or folders writes the
 * state file before returning.
 */
suspend fun serverMessageCoroutine(cc: CcRecorder.FileSyncServerProto,
                                   session: FileSyncSession,
                                   ctx: SyncClient): Any {

    // ═══ dispatch the ServerMsg kinds ═══
    return when (cc.msgCase) {
        CcRecorder.FileSyncServerProto.MsgCase.HELLO_ACK -> {
            val hello = cc.helloAck
            // The epoch is stored before listeners are told about the hello_ack.
            session.state.epoch = hello.getEpoch()

            session.listener.onEvent(SyncEvents.HELLO_ACK)

            if (hello.getFullResync()) {
                // Force a manifest-bearing hello so the cloud can diff the whole local tree.
                Log.i(
                    "FileSync",
                    "hello_ack full_resync epoch=" + hello.getEpoch() + ", re-sending hello with manifest"
                )

                session.sendHello(ctx,true)
            }

            Unit
        }
        CcRecorder.FileSyncServerProto.MsgCase.UPSERT -> {
            val up = cc.upsert

            // The track currently owned by the incoming id; null for a new file.
            val prior = session.state.files[up.getFileId()]

            if (up.getMetaOnly()) {
                // Metadata-only push: a matching content hash means the local content is
                // current, so it is moved in place. Otherwise ask for the content via nack.
                if (prior == null || prior.contentHash != up.getContentHash()) {
                    Log.i(
                        "FileSync",
                        "meta-only upsert file_id=" + up.getFileId() + " needs full content, nack"
                    )

                    session.sendNack(ctx, up.getFileId(), "need_content")
                    return@serverMessageCoroutine Unit
                }

                // Encrypted files are located by their plaintext hash.
                val priorHash = prior.contentHash
                val enc = prior.encryptionKeyName
                // For encrypted files the plaintext hash, not the ciphertext hash, is the baseline
                // used to resolve the path.
                val currentHash = if (enc.isNotEmpty()) prior.plaintextHash else priorHash

                val oldPath = prior.path
                val newPath = session.resolveUpsertPath(up, prior, currentHash)
                if (oldPath != newPath) {
                    session.moveFile(oldPath, newPath)
                }

                // The upsert's path, revision, hash and slug replace the tracked ones.
                session.state.files.put(up.getFileId(), prior.copy(newPath,up.getRevision(),up.getContentHash(),up.getSlug()))

                session.forgetFile(up.getFileId())

                // Record the fingerprint of the new path
                session.store.recordFingerprint(session.data,up.getFileId(),newPath,up.getModifiedAtMs())

                // State is written before the held nack is cleared and the session is saved.
                StateFileIo.writeState(session.state, session.rootDir)

                // Drop a held nack for this id and save the session.
                if (session.nackedFileIds.remove(up.getFileId()))
                    session.saveSession()
                return@serverMessageCoroutine Unit
            }

            // This is a var because an encrypted body is replaced by its decrypted bytes below.
            var blob = up.getContent().toByteArray()

            // Integrity check on the body exactly as received ...
            if (FileSyncUtils.sha256Hex(blob) != up.getContentHash()) {
                Log.w(
                    "FileSync",
                    "content hash mismatch file_id=" + up.getFileId() + " slug=" + up.getSlug() + ", nack"
                )
                // The hash covers the body as received, so for encrypted files it is the
                // ciphertext hash.
                session.sendNack(ctx, up.getFileId(), "hash_mismatch")
                return@serverMessageCoroutine Unit
            }

            // Encrypted upsert: decrypt it with the locally held key, or track it
            // without writing it when this device holds no key.
            val encKey = if (up.hasEncryptionKeyName())
                up.getEncryptionKeyName() else ""
            val locallyHeld: ByteArray?
            var plainContent = ""
            // An absent key name reads as "", which means the file is unencrypted.
            if (encKey.length > 0) {
                locallyHeld = session.store.loadKey(session.data, encKey)
                if (locallyHeld == null) {
                    // The content cannot be read, so the path is resolved with an empty plaintext
                    // hash.
                    val unreadablePath = session.resolveUpsertPath(up, prior, "")
                    Log.w(
                        "FileSync",
                        "file_id=" + up.getFileId() + " is encrypted with key='" + encKey + "'" +
                                    " which this device does not hold"
                    )

                    val sampleSlug = up.getSlug()

                    // A local plaintext copy that differs from its baseline is journaled
                    // before it is removed; if journaling fails it is kept.
                    if (prior != null) {
                        val priorPath = prior.path
                        val disk = session.fileFor(priorPath)
                        val bytes = FileSyncUtils.readAllBytes(disk)

                        // If the old file cannot be read, nothing is deleted.
                        if (bytes != null) {
                            val priorHash = prior.contentHash

                            val enc = prior.encryptionKeyName
                            val currentHash = if ( enc.length > 0) prior.plaintextHash else priorHash

                            val dirtyHash = FileSyncUtils.sha256Hex(bytes)
                            // journalConflict runs only when the bytes differ from the baseline.
                            // The file is deleted when it is unchanged or when journaling
                            // succeeded.
                            if (dirtyHash != currentHash &&
                                !session.journalConflict(priorPath, sampleSlug, "cloud (now encrypted)", bytes)) {
                                Log.e(
                                    "FileSync",
                                    "kept the plaintext of $priorPath: it holds an unsynced edit we could not journal"
                                )
                            }
                            else if (disk.delete()) Log.w(
                                "FileSync",
                                "removed the stale plaintext of $priorPath: the file is now encrypted and we hold no key"
                            )
                        }
                    }

                    // Track the encrypted file without a plaintext hash and drop its index entry.
                    session.state.files.put(
                        up.getFileId(),
                        TrackedFile( unreadablePath,up.getRevision(),
                            up.getContentHash(),up.getSlug(),encryptionKeyName = encKey,plaintextHash = "")
                    )
                    session.idIndex.remove(up.getFileId())

                    // Forget the recorded fingerprint for this file.
                    session.store.forgetFingerprint(session.data,up.getFileId())
                    session.forgetFile(up.getFileId())

                    StateFileIo.writeState(session.state, session.rootDir)

                    if (session.nackedFileIds.remove(up.getFileId())) session.saveSession()

                    return@serverMessageCoroutine Unit
                }

                // The received bytes are decoded as UTF-8 text before decrypting. A null result
                // nacks and leaves the state untouched.
                val decrypted = CryptoUtils.decryptGcm(
                    String(blob, Charsets.UTF_8),
                    encKey,
                    locallyHeld)

                if (decrypted == null) {
                    Log.e(
                        "FileSync",
                        "decrypt failed file_id=" + up.getFileId() + " key='" + encKey + "', nack"
                    )

                    session.sendNack(ctx, up.getFileId(), "decrypt_failed")
                    return@serverMessageCoroutine Unit
                }
                blob = decrypted

                // Hash of the decrypted content, used as the plaintext baseline.
                plainContent = FileSyncUtils.sha256Hex(blob)
            }
            // Without a decrypted hash, the upsert's content hash is the baseline.
            val plaintextHash = if (plainContent.isEmpty()) up.getContentHash() else plainContent

            val path = session.resolveUpsertPath(up, prior, plaintextHash)

            // Move the data file out of its old path first, so the conflict check below
            // reads the file that carries our local edits.
            if (prior != null && prior.path != path) {
                session.moveFile(prior.path, path)
            }

            val file = session.fileFor(path)

            val onDisk = FileSyncUtils.readAllBytes(file)

            // baseHash is null only when there is no prior track, and then localEdit is false.
            val baseHash = if (prior != null) {
                val enc = prior.encryptionKeyName
                if (enc.length > 0) prior.plaintextHash
                else prior.contentHash
            }
            else null

            // Bytes on disk that no longer match the tracked baseline hold a local edit.
            val localEdit = prior != null && onDisk != null && FileSyncUtils.sha256Hex(onDisk) != baseHash

            // The cloud body wins when the id is in cloudWinsFileIds or its mtime is not older
            // than the local file's. With cloud 1000 and local 2000 the local file stays; equal
            // times let the cloud win. onDisk is non-null in this branch.
            if (localEdit) {
                if (!session.data.cloudWinsFileIds.contains(up.getFileId()) &&
                    up.getModifiedAtMs() < file.lastModified()) {
                    // The local file is newer: it stays on disk and the cloud body is journaled.
                    session.journalConflict(path, up.getSlug(), "local", blob)
                }
                else {
                    // The local edit is journaled before the cloud body overwrites it.
                    if (session.journalConflict(path, up.getSlug(), "cloud", onDisk!!)) {
                        FileSyncUtils.atomicWrite(file, blob)
                    }
                    else Log.e("FileSync", "conflict on $path: journaling failed, keeping the local version unwritten")
                }
            }
            else {
                FileSyncUtils.atomicWrite(file, blob)
            }

            // encKey and plainContent are both "" for an unencrypted upsert.
            var updated = TrackedFile(path,
                up.getRevision(),up.getContentHash(),up.getSlug(),
                encryptionKeyName = encKey,plaintextHash = plainContent)

            // A .rec.json recording card is indexed by file id and its recording id is kept on the track.
            if (path.endsWith(".rec.json")) {
                // The card is parsed from the received (decrypted) body, not from disk. A
                // recordingId of 0 is not copied onto the track.
                val card = RecordingCardReader.readRecordingCard(blob.inputStream())
                if (card != null) {
                    session.idIndex[up.getFileId()] = card
                    if (card.recordingId != 0L) updated = updated.copy(recordingId = card.recordingId)
                }
                else session.idIndex.remove(up.getFileId())
            }

            session.state.files.put(up.getFileId(),updated)

            session.forgetFile(up.getFileId())

            // A fingerprint is recorded only when there was no local edit, even if the cloud body
            // was written over it.
            if (!localEdit) {
                session.store.recordFingerprint(session.data, up.getFileId(), path,up.getModifiedAtMs())
            }

            StateFileIo.writeState(session.state, session.rootDir)

            // Drop a held nack for this id and save the session.
            if (session.nackedFileIds.remove(up.getFileId()))
                session.saveSession()

            return@serverMessageCoroutine Unit
        }
        CcRecorder.FileSyncServerProto.MsgCase.DELETE -> {
            val del = cc.delete
            // A delete for an untracked id is ignored and the state is not written.
            val track = session.state.files[del.getFileId()] ?: return@serverMessageCoroutine Unit
            session.removeFile(del.getFileId(), track)
            // Persist the removal.
            StateFileIo.writeState(session.state, session.rootDir)
            Unit
        }
        CcRecorder.FileSyncServerProto.MsgCase.CHECKPOINT -> {
            val cp = cc.checkpoint
            FileSyncSession.handleCheckpoint(session,ctx,cp)
            Unit
        }
        CcRecorder.FileSyncServerProto.MsgCase.INDEX -> {
            val idx = cc.index
            FileSyncSession.applyIndex(session, ctx, idx)
            Unit
        }
        CcRecorder.FileSyncServerProto.MsgCase.FOLDER_UPSERT -> {
            val fu = cc.folderUpsert
            val path = FileSyncSession.cleanFolderPath(fu.getPath())
            // A folder path that cleans to empty is ignored.
            if (path.isEmpty()) return@serverMessageCoroutine Unit

            val encryptionKeyName = if (fu.hasEncryptionKeyName())
                fu.getEncryptionKeyName() else ""

            session.upsertFolder(
                fu.getFolderId(),
                fu.getRevision(), path, encryptionKeyName,
                true)
            // Persist the folder state immediately.
            StateFileIo.writeState(session.state, session.rootDir)
            Unit
        }
        CcRecorder.FileSyncServerProto.MsgCase.FOLDER_DELETE -> {
            val fd = cc.folderDelete
            val folder = session.state.folders[fd.getFolderId()] ?: return@serverMessageCoroutine Unit
            session.removeFolderIfEmpty(fd.getFolderId(), folder)
            // State is written even when the folder was not removed.
            StateFileIo.writeState(session.state, session.rootDir)
            Unit
        }

        CcRecorder.FileSyncServerProto.MsgCase.OP_RESULT ->  {
            val orr = cc.opResult
            FileSyncSession.handleOpResult(session,ctx,orr)
            Unit
        }

        else -> {
            // Unknown message kinds are only logged, and nothing is persisted.
            Log.d("FileSync", "unknown server message case=" + cc.msgCase + ", ignoring")
        }
    }
}
