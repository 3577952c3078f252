/*
 * Applies one fixed string to an input, with kind choosing both the input type and the effect.
 * Kinds 0, 1, 5 and 10 to 13, plus the fallback, update an a3.c0_2 receiver and return Unit. Kinds
 * 2 to 4 and 6 to 8 return an updated copy of a TransferState or EditorDraft. Kind 9 returns JSON
 * bytes with matching documents removed.
 */
package app.ui

import recorder.AskItem as EditorDraft
import app.filesync.store.JsonCodec as DocumentJson
import recording.RecordingRecord as TransferState
import recording.FailedStatus as UploadFailure

class StringActionLambda(val value: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> { (input as a3.c0_2).a(a3.y_2.k, a3.h_2(1)); a3.a0_2.c(input, value); Unit }
        1 -> { (input as a3.c0_2).a(a3.y_2.M, value); Unit }
        // Kinds 2, 3, 4 and 8 behave the same: the string becomes both the failure reason and the
        // last error message.
        2,3,4,8 -> (input as TransferState).copy(uploadState = UploadFailure(value), lastErrorMessage = value)
        5 -> { a3.a0_2.b(input as a3.c0_2, value); Unit }
        6 -> (input as EditorDraft).copy(question = value)
        7 -> (input as TransferState).copy(authFingerprint = value)
        9 -> withoutDocument(input as ByteArray, value)
        10 -> { a3.a0_2.b(input as a3.c0_2, value); Unit }
        11 -> { a3.a0_2.c(input as a3.c0_2, value); Unit }
        12 -> { a3.a0_2.b(input as a3.c0_2, value); a3.a0_2.d(input, 5); Unit }
        else -> { val receiver = input as a3.c0_2; a3.a0_2.c(receiver, value); receiver.a(a3.y_2.u, 0.0f); Unit }
    }

    companion object {
        // Drops every document whose slug equals the given one; returns the input unchanged when none matched.
        private fun withoutDocument(bytes: ByteArray, clientId: String): Any? {
            // If the bytes fail to decode, or the documents field is missing or not an nb.e_2, the
            // result is null rather than the original bytes.
            val root = DocumentJson.decode(bytes) ?: return null
            val array = (root["documents"] as? nb.e_2) ?: return null
            val filtered = ArrayList(array.l.filter { element ->
                val slug = (element as? nb.y_2)?.get("slug")?.let { slugElement ->
                    val primitive = nb.n_2.c(slugElement as nb.m_2)
                    // An element that is not an nb.y_2, or has no slug field, gets a null slug,
                    // which never equals clientId, so it is kept.
                    if (primitive !is nb.v_2) primitive.a() else null
                }
                slug != clientId
            })
            // Otherwise the root is re-encoded with the filtered list. For example, three
            // documents with one matching slug encode a two-element array.
            return if (filtered.size == array.l.size) bytes else DocumentJson.encode(root, nb.e_2(filtered))
        }
    }
}
