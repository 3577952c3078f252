/*
 * Note detail state for a loaded file; resolveFile sets editable only for type "md".
 */
package app.note.ui

data class LoadedState(
    val name: String,
    val content: String,
    val editable: Boolean,
) : NoteDetailState {
    override fun toString(): String = "Loaded(name=$name, content=$content, editable=$editable)"
}
