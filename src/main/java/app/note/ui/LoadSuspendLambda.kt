/*
 * Forwards its one Long argument to the view model repository's deleteFile call.
 */
package app.note.ui

internal suspend fun NoteDetailViewModel.loadDeletedFile(delayMs: Long) {
    repository.deleteFile(delayMs)
}
