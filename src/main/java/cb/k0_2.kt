// R8-merged single-upstream Flow operators chosen by an int kind (the tree also names it app.flow.k0_2); only kinds 2 and 9 here.
package cb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.chat.FolderNode
import app.chat.FolderTreeRoot
import app.filesync.store.LibraryIndex
import app.recording2.findFolderIdByName
import session.SessionData
import sorting.NameComparator
import session.SessionRecord

/**
 * Collects [upstream] and hands each value on, mapped as [kind] says. Kind 9 (SessionExpiry's
 * session flow) maps the stored SessionData to a SessionRecord, as app.flow.SwitchingMapper case 17
 * does.
 */
class k0_2(
    @JvmField val upstream: Flow<*>,
    @JvmField val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> upstream.collect { value ->
                val sessionData = value as SessionData
                // An empty key means there is no stored session; a selectedAccountId of 0 means
                // no account is selected.
                collector.emit(
                    if (sessionData.key.length != 0) {
                        SessionRecord(
                            sessionData.key,
                            sessionData.signedInAtMs,
                            sessionData.sessionDataJson,
                            sessionData.authFingerprint,
                            sessionData.permissionsScreenSeen,
                            sessionData.selectedAccountId.takeIf { it != 0L },
                        )
                    } else {
                        null
                    },
                )
            }
            2 -> upstream.collect { value -> collector.emit(folderTree(value as LibraryIndex)) }
            // Kind 0 (androidx/lifecycle/k_2 kind 5, the account id flow read with first()): filterNotNull.
            0 -> upstream.collect { value -> if (value != null) collector.emit(value) }
            else -> throw IllegalArgumentException("Unknown flow kind: $kind")
        }
    }
}

/**
 * Kind 2 (RecordingCountFlow, the folder tree of the local library): the index's folders as a
 * FolderTreeRoot, as app.flow.SwitchingMapper case 7 builds it. Folders are sorted first, so the
 * roots and every childIds list follow that order.
 */
private fun folderTree(libraryIndex: LibraryIndex): FolderTreeRoot {
    val nodes = LinkedHashMap<Long, FolderNode>()
    @Suppress("UNCHECKED_CAST")
    val folders = libraryIndex.folders.sortedWith(NameComparator(9) as Comparator<Any?>)
    for (folder in folders) {
        // For path "a/b" the depth is 2 and the stored path is "/a/b".
        val path = folder.path
        val depth = path.count { it == '/' } + 1
        val parentId = findFolderIdByName(libraryIndex, folder.parentPath)
        val childIds = ArrayList(folders.filter { it.parentPath == path }.map { it.folderId })
        nodes[folder.folderId] = FolderNode(
            folder.folderId, folder.name, "/" + path, depth, parentId, childIds, folder.keyMissing,
        )
    }
    // Only folders with an empty parentPath are roots; the rest hang under their parents.
    val roots = folders.filter { it.parentPath == "" }.mapNotNull { nodes[it.folderId] }
    return FolderTreeRoot(roots, nodes, null)
}
