/*
 * Bundles an optional root folder, a library index, an optional recording id and an account id.
 */
package app.sync

import app.filesync.store.LibraryIndex
import java.io.File

data class DocumentRequest(
    val root: File?,
    val index: LibraryIndex,
    val recordingId: Long?,
    val accountId: Long,
)
