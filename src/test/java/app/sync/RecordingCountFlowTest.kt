/*
 * Checks that RecordingCountFlow turns the folders of a SyncStateHolder's LibraryIndex into a
 * FolderTreeRoot. The test writes an index to opsFlow, then waits on statusFlow until byId is
 * filled. It then checks sort order, paths, levels, parent links and the missing-key flag.
 */
package app.sync

import app.chat.FolderTreeRoot
import app.filesync.store.LibraryFolder
import app.filesync.store.LibraryIndex
import app.filesync.store.SyncStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The folder tree of the local library copy, as the library tab shows it while file sync runs. */
class RecordingCountFlowTest {
    /**
     * The folder's name is the last path segment. Only id 3 gets the last flag set, and the test
     * reads it back as encryptionKeyMissing.
     */
    private fun folder(id: Long, path: String, parent: String) =
        LibraryFolder(id, path, path.substringAfterLast('/'), parent, 1L, false, id == 3L)

    @Test
    fun foldersOfTheIndexFormATreeByPath() = runBlocking {
        // The test owns this scope and cancels it in finally, so whatever RecordingCountFlow runs
        // in it ends with the test.
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        try {
            val holder = SyncStateHolder()
            val flow = RecordingCountFlow(holder, scope)
            // The index lists children before parents and zeta before alpha. The checks below
            // therefore depend on sorting and on parent lookup by path, not on input order.
            holder.opsFlow.value = LibraryIndex(
                folders = listOf(folder(2, "work/zeta", "work"), folder(1, "work", ""), folder(3, "work/alpha", "work"), folder(4, "home", "")),
            )
            // The first FolderTreeRoot with a non-empty byId shows that the index has been
            // applied.
            @Suppress("UNCHECKED_CAST")
            val tree = (flow.statusFlow as kotlinx.coroutines.flow.StateFlow<FolderTreeRoot>).first { it.byId.isNotEmpty() }
            // Roots and children come sorted by name.
            assertEquals(listOf(4L, 1L), tree.roots.map { it.folderId })
            // Alpha (3) comes before zeta (2) by name, although zeta came first in the index.
            assertEquals(listOf(3L, 2L), tree.byId.getValue(1L).childIds)
            val alpha = tree.byId.getValue(3L)
            assertEquals("/work/alpha", alpha.path)
            // The path "/work/alpha" has two segments, so alpha's level is 2.
            assertEquals(2, alpha.level)
            assertEquals(1L, alpha.parentId)
            assertEquals(true, alpha.encryptionKeyMissing)
            // A root folder, whose parent string is empty, gets a null parentId.
            assertEquals(null, tree.byId.getValue(1L).parentId)
        } finally {
            scope.cancel()
        }
    }
}
