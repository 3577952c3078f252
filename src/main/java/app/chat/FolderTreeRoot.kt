/*
 * A folder tree made of top-level nodes plus a lookup by id.
 */
package app.chat

data class FolderTreeRoot(
    val roots: List<FolderNode>,
    val byId: Map<Long, FolderNode>,
    val rootFolderId: Long?,
) {
    /**
     * Null gives the roots; an unknown id gives an empty list; missing child ids are skipped.
     */
    fun childrenOf(folderId: Long?): List<FolderNode> =
        if (folderId == null) roots else byId[folderId]?.childIds?.mapNotNull { byId[it] }
            ?: emptyList()

    companion object {
        val EMPTY = FolderTreeRoot(emptyList(), emptyMap(), null)
    }
}
