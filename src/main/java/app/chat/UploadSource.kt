package app.chat

/**
 * The library's item operations as LibraryViewModel and app/sync's FileSyncRepository see them.
 * Written in Kotlin form (suspend members) from the tree's compiled Java interface, whose members
 * took explicit continuations: uploadBatch deletes the items, uploadChunk creates a folder named
 * by its second argument under the first (a folder id, null for the root), markUploaded moves the
 * items into a folder.
 */
interface UploadSource {
    suspend fun uploadBatch(items: List<TranscriptionMarker>): Result<Unit>

    suspend fun markUploaded(items: List<TranscriptionMarker>, folderId: Long?): Result<Unit>

    suspend fun uploadChunk(folderId: Long?, name: String): Result<Unit>
}
