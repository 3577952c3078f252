// common.FolderPickerState, missing from the tree: the move sheet's folder picker, written from
// LibraryViewModel, FolderLoader and ActionDispatcher3 (copy with folders, creatingFolder, busy,
// createFolderError) and LibraryComposablesKt (FolderPickerDialog's state).
package common

data class FolderPickerState(
    /** RootEntry, then the folder tree's FolderNodes depth first. */
    val folders: List<Any>,
    /** The folder the picker has open; null is the top level. */
    val currentFolderId: Long? = null,
    val creatingFolder: Boolean = false,
    val busy: Boolean = false,
    val createFolderError: String? = null,
)
