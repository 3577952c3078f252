/*
 * Pairs a folder id with its documents and page info; EMPTY holds no folder, no documents and
 * PageInfo.EMPTY.
 */
package app.chat

data class FolderDocumentsState(
    val folderId: Long?,
    val documents: List<FolderDocument> = emptyList(),
    val pageInfo: PageInfo = PageInfo.EMPTY,
) {
    companion object {
        val EMPTY = FolderDocumentsState(folderId = null)
    }
}
