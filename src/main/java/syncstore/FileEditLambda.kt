package syncstore

import app.filesync.store.PendingOpMapper

/**
 * An edit of a recording card's bytes (FileSyncStore.applyTwoFieldEdit). Kind 0 sets the content
 * [second] on the card's documents whose slug is [first] (PendingOpMapper); null when nothing
 * matched. Written from its caller; only the kind the built code constructs.
 */
class FileEditLambda(
    val first: String,
    val kind: Int,
    val second: String,
) : (ByteArray) -> ByteArray? {
    override fun invoke(bytes: ByteArray): ByteArray? = when (kind) {
        0 -> PendingOpMapper(bytes, first, second)
        else -> throw IllegalStateException("FileEditLambda kind $kind is not written")
    }
}
