/*
 * Pairs a user with the access level they hold on a folder.
 */
package app.chat

data class FolderAccessMember(
    val userId: Long,
    val name: String,
    val level: AccessLevel
)
