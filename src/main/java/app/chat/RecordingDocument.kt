/*
 * Holds a recording document's metadata; withContent copies it with only the content replaced.
 */
package app.chat

data class RecordingDocument(
    val slug: String,
    val name: String,
    val type: String,
    val role: SummaryType,
    val order: Int,
    val content: String? = null,
    val updatedAt: String? = null,
) {
    fun withContent(content: String?): RecordingDocument = copy(content = content)
}
