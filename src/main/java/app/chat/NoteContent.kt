/*
 * Immutable record of a file's id, name, type, text content and optional folder id.
 */
package app.chat

data class NoteContent(
    val fileId: Long,
    val name: String,
    val type: String,
    val content: String,
    val folderId: Long?,
)
