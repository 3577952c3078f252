package app.recording3

import app.chat.FolderAccess

// Check-access sheet targeted at a folder.
data class FolderAccessSheet(
    val folderId: Long,
    val folderName: String,
    val access: FolderAccess?,
    val loading: Boolean,
    val failed: Boolean,
)
