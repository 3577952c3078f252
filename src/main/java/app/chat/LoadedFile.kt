/*
 * A file's id, name, type and text; toString prints the full content.
 */
package app.chat

data class LoadedFile(
    val fileId: Long,
    val name: String,
    val type: String,
    val content: String,
) : FileState {
    override fun toString(): String =
        "Loaded(fileId=$fileId, name=$name, type=$type, content=$content)"
}
