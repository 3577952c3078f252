package app.recording3

// A folder row with its subfolder count.
data class FolderRowItem(
    val folderId: Long,
    val name: String,
    val subfolderCount: Int,
)
