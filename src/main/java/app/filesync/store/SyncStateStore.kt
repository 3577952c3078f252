package app.filesync.store

/**
 * The library-editing side of file sync as the repositories see it (app/sync); the one
 * implementation is ru.valvitro.recorder.core.filesync.FileSyncStore, whose members the callers
 * reach through it. Written from its users.
 */
interface SyncStateStore {
    // The members app/sync calls (FileSyncRepository, RemoteRecordStore), as FileSyncStore has them.
    suspend fun createFile(dirPath: String, fileName: String): Result<Unit>

    suspend fun createFolder(name: String, parentPath: String, extension: String, replyTo: String): Result<Unit>

    suspend fun updateFile(fileId: Long, newContent: String): Result<Unit>

    suspend fun moveFile(fileId: Long, oldPath: String, newPath: String): Result<Unit>

    suspend fun deleteFile(fileId: Long): Result<Unit>
}
