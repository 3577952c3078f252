package app.note.ui

/** Editor state while a note is open for editing. */
data class Editing(
    val text: String,
    val dirty: Boolean,
    val saving: Boolean,
    val saveError: Boolean,
    val name: String,
    val nameAuto: Boolean,
    val folderId: Long?,
    val folders: List<FolderOption>,
) : NoteEditorState
