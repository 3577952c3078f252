package app.chat

/**
 * Equality and copy cover id, name and memberCount.
 */
data class FolderAccessGroup(
    val id: Long,
    val name: String,
    val memberCount: Int,
)
