// app.ui2.RecordIdPredicate, missing from the tree: written from its caller (app/sync/RemoteRecordStore.deleteFile,
// FlowFactory.awaitFirst(flow, RecordIdPredicate(id, 4))), the Function1 form of a merged predicate class of which
// only kind 4 is used: a file state (app.chat.FileState) that refers to the record id.
package app.ui2

import app.chat.FailedFileState
import app.chat.LoadedFile

class RecordIdPredicate(private val id: Long, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(state: Any?): Boolean = when (kind) {
        4 -> (state is LoadedFile && state.fileId == id) || (state is FailedFileState && state.fileId == id)
        else -> throw IllegalStateException("RecordIdPredicate kind $kind is not written")
    }
}
