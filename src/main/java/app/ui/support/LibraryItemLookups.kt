// Written from its caller (app/sync/FileSyncRepository): the local file behind a library item.
@file:JvmName("LibraryItemLookups")

package app.ui.support

import app.chat.NoteState
import app.chat.RecordingSnapshot
import app.chat.TranscriptionMarker
import app.filesync.store.LibraryIndex

/**
 * The local file id in [index] of a library item: a note by its file id, a recording by its
 * recording id. Null when the index does not hold the item yet.
 */
fun findItemIdByKey(index: LibraryIndex, item: TranscriptionMarker): Long? = when (item) {
    is NoteState -> index.documents.firstOrNull { it.fileId == item.fileId }?.fileId
    is RecordingSnapshot -> index.recordings.firstOrNull { it.recordingId == item.recordingId }?.fileId
    else -> null
}
