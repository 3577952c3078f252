/*
 * Describes who can access one folder, whether access is restricted or inherited, and a management
 * flag.
 */
package app.chat

data class FolderAccess(
    val folderId: Long,
    val members: List<FolderAccessMember>,
    val groups: ArrayList<FolderAccessGroup>,
    val restricted: Boolean,
    val inherited: Boolean,
    val sourceFolderPath: String,
    val openToEveryone: Boolean,
    val canManage: Boolean
)
