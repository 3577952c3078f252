// The note screens' states, written from their callers (NoteScreens, NoteEditorContent, ResolveSuspendLambda,
// NoteDetailViewModel): the tree holds only LoadedState and Editing.
package app.note.ui

/** What the note detail screen shows: Loading, a LoadedState, NotFound (a note this device can't read: locked) or LoadFailed. */
sealed interface NoteDetailState

object Loading : NoteDetailState {
    override fun toString(): String = "Loading"
}

/** The note could not be read here: it is encrypted and this device holds no key for it (shown as locked). */
object NotFound : NoteDetailState {
    override fun toString(): String = "NotFound"
}

object LoadFailed : NoteDetailState {
    override fun toString(): String = "LoadFailed"
}

/** The loaded note, as NoteScreens names it. */
typealias NoteDetailLoaded = LoadedState

/** NoteDetailViewModel's first state, before the selection and the repository give one. */
object RecordingProtoBuilder {
    @JvmField
    val DEFAULT: NoteDetailState = Loading
}

/** What the note editor shows: LoadingState, ErrorState or Editing. */
sealed interface NoteEditorState

object LoadingState : NoteEditorState {
    override fun toString(): String = "Loading"
}

object ErrorState : NoteEditorState {
    override fun toString(): String = "Error"
}

/** The editing state as NoteScreens names it. */
typealias EditingState = Editing

val Editing.hasUnsavedChanges: Boolean get() = dirty
val Editing.saveFailed: Boolean get() = saveError
val Editing.isSaving: Boolean get() = saving

/** Sent once a note is saved, with its id. */
data class NoteSaved(val id: Long)

