// folders.FolderTree, missing from the tree: the user's folders, flattened (looked up by id and path).
package folders

import model.FolderItem

data class FolderTree(val folders: List<FolderItem>)
