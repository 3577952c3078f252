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

