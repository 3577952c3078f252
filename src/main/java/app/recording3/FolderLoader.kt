/*
 * Sends a folder-creation request through the syncer, syncs recordings on success and, on failure,
 * posts a folder-create-failed message to the refresh channel.
 */
package app.recording3

import kotlinx.coroutines.flow.update

// Creates a folder, syncs on success and reports a failed creation.
class FolderLoader(
    private val kind: Int,
    private val repo: LibraryViewModel,
    private val folderId: String,
) {

    suspend fun load() {
        val result = repo.syncer.uploadChunk(repo.lastFolderId, folderId)
        if (result.isSuccess) repo.folderRepo.syncRecordings()
        // Only kind 0 touches the active folder state, reloading folders and clearing both flags
        // even after a failure; a null state stays null.
        if (kind == 0) {
            repo.activeFolderState.update {
                it?.copy(folders = repo.getItems(), creatingFolder = false, busy = false)
            }
            if (result.exceptionOrNull() != null) {
                repo.refreshChannel.send(RefreshEvent.ShowMessage(FileOperationFailure.FOLDER_CREATE_FAILED))
            }
        } else if (result.exceptionOrNull() != null) {
            repo.refreshChannel.send(RefreshEvent.ShowMessage(FileOperationFailure.FOLDER_CREATE_FAILED))
        }
    }
}
