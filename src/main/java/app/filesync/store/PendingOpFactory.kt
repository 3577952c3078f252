/*
 * Builds pending rename and update operations as deferred closures: each invoke captures file
 * state and returns a function that takes a Lamport value as the op id and reads sizes and
 * modification times only when called.
 */
package app.filesync.store

import java.io.File
import kotlin.math.max
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.filesync.PendingOp
import ru.valvitro.recorder.core.filesync.TrackedFile
import common.PathStrings as ImageComposable
import shared.RecordingProto as Pipeline

internal object PendingOpFactory {

  /**
   * The slug comes from the new path's last segment, so "docs/a b.txt" gives sanitizeBaseName("a
   * b.txt"); hash and base revision stay those of the tracked file.
   */
  operator fun invoke(fileId: Long, newPath: String, file: TrackedFile, store: FileSyncStore, data: SyncContext): (Long) -> PendingOp = { lamport ->
    val parentRel = newPath.substringAfterLast('/')
    PendingOp(
      opId = lamport,
      kind = OpType.RENAME,
      fileId = fileId,
      relPath = newPath,
      slug = sanitizeBaseName(parentRel),
      contentHash = file.contentHash,
      baseRevision = file.revision,
      modifiedAtMs = store.fileMtime(data, fileId),
      sizeBytes = data.fileFor(file.path).length(),
    )
  }

  /**
   * Hash, size, key name and plaintext hash come from the encoded payload; the modification time
   * is the later of disk and store, so 1000 and 1500 give 1500.
   */
  operator fun invoke(fileId: Long, file: TrackedFile, encoded: Pipeline, source: File, session: FileSyncSession): (Long) -> PendingOp {
    return { lamport ->
      val path = file.path
      PendingOp(
        opId = lamport,
        kind = OpType.UPDATE,
        fileId = fileId,
        relPath = path,
        slug = sanitizeBaseName(ImageComposable.baseName(path)),
        contentHash = encoded.contentHash,
        baseRevision = file.revision,
        modifiedAtMs = max(source.lastModified(), session.store.fileMtime(session.data, fileId)),
        sizeBytes = encoded.bytes.size.toLong(),
        recordingId = file.recordingId,
        encryptionKeyName = encoded.encryptionKeyName,
        plaintextHash = encoded.plaintextHash,
      )
    }
  }
}
