/*
 * Holds an open document edit: the draft text, the original it started from, save progress and any
 * pending discard prompt.
 */
package app.document2

data class DocumentEditorState(
    @JvmField val slug: String,
    @JvmField val draft: String,
    @JvmField val original: String,
    @JvmField val saving: Boolean,
    @JvmField val discardPrompt: EditorExitAction?,
) {
    /**
     * Any text difference from the original counts, so whitespace-only edits also make the editor
     * dirty.
     */
    fun isDirty(): Boolean = draft != original
}
