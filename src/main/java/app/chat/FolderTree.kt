package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode

/** FoldersRepository's state: the account's folder tree (FolderTreeRoot), null before the first load. */
typealias TaskStatusUpdate = FolderTreeRoot

/** What FoldersRepository.syncRecordings gives on success: nothing beyond the state it updates. */
typealias TaskRecording = Unit

/** One folder of the flattened tree. */
typealias FolderTreeItem = FolderNode

/**
 * Stores [node] and, below it, every folder of its subtree in [flat] by folder id, each with its
 * parent's id and its children's ids in the server's order.
 */
fun flattenFolderTree(flat: LinkedHashMap<Long, FolderTreeItem>, node: FolderTreeNode, parentId: Long?) {
    val children = node.children.orEmpty()
    flat[node.folderId] = FolderNode(
        folderId = node.folderId,
        name = node.name,
        path = node.path,
        level = node.level.toInt(),
        parentId = parentId,
        childIds = ArrayList(children.map { it.folderId }),
        encryptionKeyMissing = false,
    )
    children.forEach { flattenFolderTree(flat, it, node.folderId) }
}

/** FoldersRepository's blocks: kind 0 follows the active account and reloads the tree; kind 1 loads it once. */
class FolderTreeSuspendLambda<T>(
    private val repository: FoldersRepository,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> T {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): T = when (kind) {
        0 -> repository.collectSyncState()
        else -> repository.loadFolderTree()
    } as T
}
