package app.chat

/**
 * copy() shares the same childIds list, so mutating it changes every copy.
 */
data class FolderNode(
    val folderId: Long,
    val name: String,
    val path: String,
    val level: Int,
    val parentId: Long?,
    val childIds: ArrayList<Long>,
    val encryptionKeyMissing: Boolean,
    /** Whether the folder is one of the local file-sync copy's (the tree SwitchingMapper case 7 builds from its index). */
    val isFileSyncFolder: Boolean = false,
)
