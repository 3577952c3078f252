// model.FolderItem, missing from the tree: one folder of the flattened folder tree (collectFolders builds it).
package model

data class FolderItem(
    val id: Long,
    val path: String,
    val name: String,
    val level: Int,
    val parentId: Long?,
    val childIds: List<Long>,
    val expanded: Boolean,
)
