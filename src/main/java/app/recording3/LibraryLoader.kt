// Written from its one caller (androidx/lifecycle/k_2 kinds 8 and 9, the library's first load and its reload): the
// async block LibraryLoader(viewModel, completion, variant) runs. Variants 0, 1, 2 load the folders, the recordings
// and the documents of the current folder; 9, 10, 11 the same again as a refresh. (Which variant loads which part is
// read from the order the callers start and await them; the tree does not name them.)
package app.recording3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LibraryLoader(
    private val viewModel: LibraryViewModel,
    completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> viewModel.loadFolders()
        1 -> viewModel.loadRecordings()
        2 -> viewModel.loadDocuments()
        9 -> viewModel.refreshFolders()
        10 -> viewModel.refreshRecordings(viewModel.currentFolderId, true)
        11 -> viewModel.fetchDocumentsBlock(viewModel.currentFolderId, true)
        else -> throw IllegalArgumentException("LibraryLoader variant $variant")
    }
}
