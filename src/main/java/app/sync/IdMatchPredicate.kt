package app.sync

import app.chat.FolderDocumentsState
import app.chat.RecordingsState

/** Matches a state whose id equals [value]; [kind] selects which state type is inspected. */
internal class IdMatchPredicate(private val kind: Int, private val value: Long?) : Function1<Any?, Boolean> {
    /**
     * Kind 0 casts to FolderDocumentsState; any other kind casts to RecordingsState and throws on
     * a mismatch.
     */
    override fun invoke(p0: Any?): Boolean = when (kind) {
        0 -> ((p0 as FolderDocumentsState).folderId == value)
        else -> ((p0 as RecordingsState).folderId == value)
    }
}
