package folders

import app.filesync.store.LibraryIndex

/**
 * Written from its caller (app/files/RecorderTask, the folder-documents kind): the path of a folder
 * of the published library index by its id; null when the index has no such folder.
 */
object FolderLookup {
    fun pathOf(index: LibraryIndex, folderId: Long): String? =
        index.folders.firstOrNull { it.folderId == folderId }?.path
}
