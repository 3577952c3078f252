/*
 * Holds one folder entry; UiLambda indents its name by twice the depth.
 */
package app.note.ui

data class FolderOption(
    val folderId: Long,
    val name: String,
    val depth: Int,
)
