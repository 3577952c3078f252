package app.chat

/** The notes state before any note is loaded, and after loadAllFiles resets it. */
object NotesListState : FileState {
    override fun toString(): String = "Idle"
}
