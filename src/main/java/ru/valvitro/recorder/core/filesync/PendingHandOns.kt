package ru.valvitro.recorder.core.filesync

import app.filesync.store.SyncContext

/*
 * FileSyncStore's local edits whose bodies live in merged lambda classes of other areas that are
 * not in the build yet. Each class here stands in for one construct FileSyncStore makes, in the
 * form it makes it, and fails with the reason; when the real file comes in, FileSyncStore's import
 * line goes back to it (see the README notes of the filesync area):
 * - createFile: app/files/RecorderTask.kt, kind 7 (createFolder), built with 4 arguments of 5;
 * - applyEdit: app/ui/StringActionLambda.kt, kind 9 (withoutDocument);
 * - updateFile / runOnFile: apkinstall.ApkInstallJob kinds 3 / 2, the bodies moveFile and
 *   editRecording of apkinstall/ApkInstallJob.kt.
 */

class RecorderTaskPending(
    val dirPath: String,
    val fileName: String,
    val store: FileSyncStore,
    val continuation: Any?,
) : suspend (SyncContext) -> Result<Unit> {
    override suspend fun invoke(state: SyncContext): Result<Unit> =
        Result.failure(IllegalStateException("fileSync: createFile needs app/files/RecorderTask (kind 7), not built yet"))
}

class StringActionPending(val value: String, val kind: Int) : (ByteArray) -> ByteArray? {
    override fun invoke(bytes: ByteArray): ByteArray? =
        throw IllegalStateException("fileSync: applyEdit needs app/ui/StringActionLambda (kind 9), not built yet")
}

class ApkInstallJobPending(
    val kind: Int,
    val fileId: Long,
    val continuation: Any?,
    val first: Any?,
    val second: Any?,
) : suspend (SyncContext) -> Result<Unit> {
    override suspend fun invoke(state: SyncContext): Result<Unit> =
        Result.failure(IllegalStateException("fileSync: ApkInstallJob kind $kind needs apkinstall/ApkInstallJob.kt, not built yet"))
}

/*
 * The Java edit lambdas of app/filesync/store (ApplyOpLambda: moveFile, CreateFileAction:
 * createFolder, DeleteFileAction: deleteFile) are written against R8's renamed stdlib (ha.j, fa.c_2,
 * ba.l_2 ...) and build their ops through app/ui/panel/DeferredAction (a Compose merged class, kinds
 * 3 and 4); they are not in the build yet, so FileSyncStore's imports point here meanwhile.
 */

class ApplyOpPending(
    val id: Long,
    val store: FileSyncStore,
    val oldPath: String?,
    val newPath: String,
    val continuation: Any?,
) : suspend (SyncContext) -> Result<Unit> {
    override suspend fun invoke(state: SyncContext): Result<Unit> =
        Result.failure(IllegalStateException("fileSync: moveFile needs app/filesync/store/ApplyOpLambda, not built yet"))
}

class CreateFilePending(
    val folder: String,
    val name: String,
    val store: FileSyncStore,
    val parentId: String,
    val content: String,
    val continuation: Any?,
) : suspend (SyncContext) -> Result<Unit> {
    override suspend fun invoke(state: SyncContext): Result<Unit> =
        Result.failure(IllegalStateException("fileSync: createFolder needs app/filesync/store/CreateFileAction, not built yet"))
}

class DeleteFilePending(
    val fileId: Long,
    val store: FileSyncStore,
    val continuation: Any?,
) : suspend (SyncContext) -> Result<Unit> {
    override suspend fun invoke(state: SyncContext): Result<Unit> =
        Result.failure(IllegalStateException("fileSync: deleteFile needs app/filesync/store/DeleteFileAction, not built yet"))
}
