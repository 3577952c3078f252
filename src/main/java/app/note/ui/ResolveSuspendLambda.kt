package app.note.ui

import app.chat.FailedFileState
import app.chat.FileState
import app.chat.LoadedFile
import app.chat.LoadingFileState
import app.chat.MissingFileState

/**
 * Resolves only a lastItem whose fileId equals lastId. A null lastId, a mismatched id, and a
 * missing or loading item all give Loading.
 */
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
                    return if (lastItem.notFound) NotFound else LoadFailed
                }
            }

            is MissingFileState, LoadingFileState -> {}
        }
    }
    return Loading
}
