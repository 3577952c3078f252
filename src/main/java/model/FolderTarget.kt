// model.FolderTarget, missing from the tree: where a move or a new item goes (folderIdOf reads its folder id).
package model

sealed interface FolderTarget

/** The library root. */
data object NoFolderTarget : FolderTarget

data class SelectedFolder(val folderId: Long?) : FolderTarget

data class CurrentFolder(val folderId: Long?) : FolderTarget

data class ParentFolder(val folderId: Long?) : FolderTarget

data class DestinationFolder(val folderId: Long?) : FolderTarget
