package app.chat

import flows.RepositoryCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.common.HttpErrorException
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode

internal suspend fun FoldersRepository.loadFolderTree(): Result<Unit> {
    // Suspends until the store holds a folder id, skipping null values.
    val folderId = store.folder.filterNotNull().first()
    val result = safeCall { loadRecordings(folderId) }
    result
        .onSuccess { tree ->
            val flat = LinkedHashMap<Long, FolderTreeItem>()
            val rootNodes: List<FolderTreeNode> = tree.children.orEmpty()
            rootNodes.forEach { flattenFolderTree(flat, it, null) }
            // getValue requires flattenFolderTree to have stored every root node under its
            // folderId.
            val treeNodes = rootNodes.map { flat.getValue(it.folderId) }
            stateHolder.value = FolderTreeRoot(treeNodes, flat, tree.folderId)
        }
        .onFailure { e ->
            // A missing tree is shown as empty instead of being reported as an error.
            if (e is HttpErrorException && e.code == 404) {
                stateHolder.value = FolderTreeRoot.EMPTY
                return Result.success(Unit)
            }
        }
    // Drops the tree from a success; failures other than 404 pass through unchanged.
    return result.map { }
}

internal suspend fun FoldersRepository.collectSyncState() {
    // The repository's collector receives the folder values through the wrapping collectors.
    val collector = RepositoryCollector(this, 6)
    val ref = kotlin.jvm.internal.t_2()
    store.folder.collect(cb.j0_2(cb.u_2(0, ref, collector), 0))
}
