/*
 * Carries a sync root, a library index and an optional file id; toString labels it Request.
 */
package app.sync

import app.filesync.store.LibraryIndex
import java.io.File

data class SyncRequest(val root: File?, val index: LibraryIndex, val fileId: Long?) {
    override fun toString(): String = "Request(root=$root, index=$index, fileId=$fileId)"
}
