/*
 * Maps the selected note id and the repository's latest FileState to a NoteDetailState.
 * resolveFile returns a loaded or failure state only when that file state's fileId equals the
 * selected id. With no selection, a mismatched id, or any other kind of state, it returns Loading.
 * ResolveSuspendLambda exposes resolveFile as a suspend function value. NoteDetailLoads starts
 * loadDeletedFile in the view model's scope.
 */
package app.note.ui

import app.chat.FailedFileState
import app.chat.FileState
import app.chat.LoadedFile
import app.chat.LoadingFileState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun NoteDetailViewModel.resolveFile(lastId: Long?, lastItem: FileState): NoteDetailState {
    if (lastId != null) {
        when (lastItem) {
            is LoadedFile -> {
                if (lastItem.fileId == lastId) {
                    return LoadedState(
                        name = lastItem.name,
                        content = lastItem.content,
                        editable = lastItem.type == "md",
                    )
                }
            }

            is FailedFileState -> {
                if (lastItem.fileId == lastId) {
                    // A locked failure reads as NotFound and any other failure as LoadFailed.
                    return if (lastItem.locked) NotFound else LoadFailed
                }
            }

            else -> {}
        }
    }
    // Also reached for a LoadingFileState, or for a loaded or failed state whose fileId belongs to
    // another note.
    return Loading
}

/** The state transform NoteDetailViewModel combines the selection and the repository's state with. */
class ResolveSuspendLambda(
    private val viewModel: NoteDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Long?, FileState) -> NoteDetailState {
    override suspend fun invoke(lastId: Long?, lastItem: FileState): NoteDetailState = viewModel.resolveFile(lastId, lastItem)
}

/** Launches LoadSuspendLambda's load of note [noteId] in the view model's scope. */
object NoteDetailLoads {
    @JvmStatic
    fun launchLoad(viewModel: NoteDetailViewModel, noteId: Long) {
        // The Long passed here is noteId, and it reaches deleteFile unchanged.
        viewModel.viewModelScope.launch { viewModel.loadDeletedFile(noteId) }
    }
}
