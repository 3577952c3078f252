// Written from their callers (app/sync, app/flow/SwitchingMapper): folder lookups over the local
// library index. RecordUtilsKt.kt's findFolderPath/findFolderIdByPath do the same over the
// folders.FolderTree shape; when that file is in the build, these may hand on to them.
@file:JvmName("LibraryFolderLookups")

package app.recording2

import app.filesync.store.LibraryIndex

/**
 * The path of the folder [folderId] in [index]: "" (the library root) for a null id, null for an
 * id the index does not hold.
 */
fun findNameById(index: LibraryIndex, folderId: Long?): String? {
    if (folderId == null) return ""
    return index.folders.firstOrNull { it.folderId == folderId }?.path
}

/** The id of the folder at [path] in [index]; the root ("") and unknown paths give null. */
fun findFolderIdByName(index: LibraryIndex, path: String): Long? {
    if (path == "") return null
    return index.folders.firstOrNull { it.path == path }?.folderId
}
