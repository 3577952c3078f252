package app.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.common.HttpErrorException
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode

internal suspend fun FoldersRepository.loadFolderTree(): Result<Unit> {
    // Suspends until the store holds a folder id, skipping null values.
    val folderId = store.activeAccountId.filterNotNull().first()
    val result = safeCall { loadRecordings(folderId) }
    result
        .onSuccess { tree ->
            val flat = LinkedHashMap<Long, FolderTreeItem>()
            val rootNodes: List<FolderTreeNode> = tree.children.orEmpty()
            rootNodes.forEach { flattenFolderTree(flat, it, null) }
            // getValue requires flattenFolderTree to have stored every root node under its
            // folderId.
            val treeNodes = rootNodes.map { flat.getValue(it.folderId) }
            _state.value = FolderTreeRoot(treeNodes, flat, tree.folderId)
        }
        .onFailure { e ->
            // A missing tree is shown as empty instead of being reported as an error.
            if (e is HttpErrorException && e.code() == 404) {
                _state.value = FolderTreeRoot.EMPTY
                return Result.success(Unit)
            }
        }
    // Drops the tree from a success; failures other than 404 pass through unchanged.
    return result.map { }
}

internal suspend fun FoldersRepository.collectSyncState() {
    // Each active account the store settles on gets its folder tree loaded, under the repository's lock like every
    // other load, so a slower earlier load never lands over a later one.
    store.activeAccountId.filterNotNull().distinctUntilChanged().collect { syncRecordings() }
}
