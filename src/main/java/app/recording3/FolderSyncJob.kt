package app.recording3

import app.upload.UploadCoordinator

// Dismisses, reloads or retries the item with the given id, depending on kind.
class FolderSyncJob(
    private val kind: Int,
    private val repo: LibraryViewModel,
    private val id: Long,
) {

    suspend fun run() {
        when (kind) {
            // Kind 0 and any kind other than 1 cast resources to UploadCoordinator, throwing if it
            // is another type.
            0 -> (repo.resources as UploadCoordinator).dismissFailed(id)
            1 -> repo.loadFolderContent(id)
            else -> (repo.resources as UploadCoordinator).retryFailed(id)
        }
    }
}
