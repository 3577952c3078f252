/*
 * Kind 0 resolves a link for the selected recording or document and posts the full shared URL, or
 * a share-failed message, to the refresh channel; other kinds check a folder's access and write it
 * into the open access sheet.
 */
package app.recording3

import app.chat.FolderDocumentsState
import kotlinx.coroutines.flow.update

// Fetches and shares the link of the selected item, or checks a folder's access.
class FolderShareJob(
    private val kind: Int,
    private val repo: LibraryViewModel,
    private val item: LibraryItemSheet,
) {

    suspend fun run() {
        if (kind == 0) shareItem() else checkItemAccess()
    }

    private suspend fun shareItem() {
        val link = item.itemId
        val result = when (item.target) {
            // Reuses an existing recording link; when none exists a new one is created, and its
            // failure becomes the share failure through mapCatching.
            ShareTarget.RECORDING -> repo.navigator.getSharedLink(link).mapCatching { it ?: repo.createRecordingLink(link).getOrThrow() }
            ShareTarget.DOCUMENT -> {
                // Documents are looked up in the folder document index for their shared id.
                val loaded = repo.documentRepo.documentsState().value as FolderDocumentsState
                val docId = loaded.documents.firstOrNull { it.fileId == link }?.sharedId
                repo.navigator.updateSharedLink(link, docId)
            }
            // Folders are not shared here: nothing is closed or sent.
            ShareTarget.FOLDER -> return
        }
        repo.detailState.value = null
        result
            .onSuccess { url -> repo.refreshChannel.send(RefreshEvent.ShareUrl(repo.sessionId + "app/shared/" + url)) }
            .onFailure { repo.refreshChannel.send(RefreshEvent.ShowMessage(FileOperationFailure.SHARE_FAILED)) }
    }

    private suspend fun checkItemAccess() {
        val folderId = item.itemId
        val result = repo.config.checkAccess(folderId)
        repo.errorState.update { current ->
            if (current !is FolderAccessSheet || current.folderId != folderId) return@update current
            result.fold(
                onSuccess = { current.copy(access = it.toFolderAccess(), loading = false) },
                onFailure = { current.copy(loading = false, failed = true) },
            )
        }
    }
}
