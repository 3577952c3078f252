/*
 * Timeline note whose key is "note-" plus its id, ordered by orderMs.
 */
package recorder

internal data class NoteItem(
    val id: Long,
    val orderMs: Long,
    val text: String,
) : TimedKey {
    override fun getKey(): String = "note-$id"

    override fun getTimestamp(): Long = orderMs
}
