/*
 * A tag-chosen action for one document: stream a chat answer into UI state, copy the document id,
 * delete the document, or open it. Streaming passes each emitted string to StateUpdateCollector
 * with tag 0, which writes it into chatInput, and then clears the sending and streaming flags.
 * Deletion checks the repository result, then updates the selection and render job and posts a
 * message through requestChannel.
 */
package app.document2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DocumentDeleteTask(
    val viewModel: TranscriptViewModel,
    val documentId: String,
    val tag: Int,
) {

    // Runs the action selected by the tag.
    suspend fun invoke(scope: CoroutineScope) {
        // Tags 0 to 2 pick fixed actions; any other value, negatives included, opens documentId.
        when (tag) {
            0 -> run()
            1 -> copyText()
            2 -> deleteDocument()
            else -> viewModel.openDocument(documentId)
        }
    }

    suspend fun run() {
        try {
            // collect suspends until the stream completes, and each emitted string replaces
            // chatInput.
            viewModel.streamAnswer(viewModel.activeRequestId, documentId).collect(
                StateUpdateCollector(
                    viewModel = viewModel,
                    tag = 0
                )
            )
            viewModel.uiState.update { it.copy(chatSending = false, chatStreaming = null) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled without setting
            // chatFailed; any other error marks the chat failed.
            throw e
        } catch (e: Throwable) {
            viewModel.uiState.update { it.copy(chatSending = false, chatFailed = true, chatStreaming = null) }
        }
    }

    suspend fun copyText() {
        // The documentId itself is sent for copying, and the copied message follows in send order.
        viewModel.requestChannel.send(CopyToClipboard(documentId))
        viewModel.requestChannel.send(ShowMessage(MessageKind.COPIED))
    }

    suspend fun deleteDocument() {
        try {
            // The result is cast to Result so its success flag can be read; a thrown exception
            // still passes through the finally block.
            if ((viewModel.transcriptRepository.removeDocument(viewModel.activeRequestId, documentId) as Result<*>).isSuccess) {
                // Close the deleted document if it is the one shown
                viewModel.uiState.update {
                    if (it.selectedSlug == documentId) it.copy(selectedSlug = null) else it
                }
                // The render job is cancelled and dropped only when the deleted document is the
                // active one.
                if (viewModel.activeDocumentId == documentId) {
                    viewModel.renderJob?.cancel(null)
                    viewModel.renderJob = null
                    viewModel.clearError()
                }
                viewModel.requestChannel.send(ShowMessage(MessageKind.DOCUMENT_DELETED))
            } else {
                viewModel.requestChannel.send(ShowMessage(MessageKind.DOCUMENT_DELETE_FAILED))
            }
        } finally {
            // Runs on success, failure and exception, so isDeleting is reset on every path.
            viewModel.isDeleting = false
        }
    }
}
