package apkinstall

import app.filesync.store.SyncContext
import ru.valvitro.recorder.core.filesync.FileSyncStore

/**
 * Written from its caller (FileSyncStore builds `ApkInstallJob(kind, fileId, null, first, second)` and runs
 * it on the open library): the merged suspend lambda class R8 made of ApkInstallJob.kt's library edits.
 * Kind 2 is [editRecording] (first: the edit, second: the store), kind 3 is [moveFile] (first: the store,
 * second: the target folder); any other kind throws.
 */
class ApkInstallJob(
    private val kind: Int,
    private val fileId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val first: Any?,
    private val second: Any?,
) : suspend (SyncContext) -> Result<Unit> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(session: SyncContext): Result<Unit> = when (kind) {
        2 -> editRecording(session, fileId, first as (ByteArray) -> ByteArray?, second as FileSyncStore)
        3 -> moveFile(session, fileId, first as FileSyncStore, second as String)
        else -> throw IllegalArgumentException("ApkInstallJob kind $kind is not written")
    }
}
