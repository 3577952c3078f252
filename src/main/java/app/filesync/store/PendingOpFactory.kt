package app.filesync.store

import java.io.File
import kotlin.math.max
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.filesync.PendingOp
import ru.valvitro.recorder.core.filesync.TrackedFile
import app.common.ImageComposable
import util.Pipeline

private object PendingOpFactory {

  /**
   * Rename op: the new name is the last segment of newPath, so "docs/a/report.pdf" gives
   * "report.pdf" before sanitizing; the size comes from the file at its current tracked path.
   */
  operator fun invoke(fileId: Long, newPath: String, file: TrackedFile, store: FileSyncStore, data: SyncContext): (Long) -> PendingOp = { lamport ->
    val parentRel = newPath.substringAfterLast('/')
    PendingOp(
      lamport = lamport,
      type = OpType.RENAME,
      fileId = fileId,
      path = newPath,
      newName = sanitizeBaseName(parentRel),
      contentHash = file.contentHash,
      revision = file.revision,
      mtime = store.fileMtime(data, fileId),
      plaintextSize = data.fileFor(file.path).length(),
    )
  }

  /**
   * Update op: mtime is the later of the source file's and the stored value, so it never falls
   * below the stored mtime.
   */
  operator fun invoke(fileId: Long, file: TrackedFile, encoded: Pipeline, source: File, session: FileSyncSession): (Long) -> PendingOp {
    return { lamport ->
      val path = file.path
      PendingOp(
        lamport = lamport,
        type = OpType.UPDATE,
        fileId = fileId,
        path = path,
        newName = sanitizeBaseName(ImageComposable.baseName(path)),
        contentHash = encoded.contentHash,
        revision = file.revision,
        mtime = max(source.lastModified(), session.store.fileMtime(session.data, fileId)),
        plaintextSize = encoded.bytes.size.toLong(),
        recordingId = file.recordingId,
        blob = encoded.blob,
        compression = encoded.compression,
      )
    }
  }
}
