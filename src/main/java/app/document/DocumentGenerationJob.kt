/*
 * Runs one of two coroutine jobs, chosen by kind. Kind 0 reads the current session, scans a
 * RecoveryScanner's recordings while holding its mutex, then launches a follow-up task on the
 * scanner's scope. Any other kind asks the view model's store to generate from the given text. On
 * success it stores the result, announces the start and polls until the transcript is ready; on
 * failure it clears the error and reports the failure type.
 */
package app.document

import app.chat.RecordingException
import app.chat.TextSuspendCall
import app.chat.TextSuspendCallAlt
import app.collectors.ResumableTask
import app.document2.MessageKind
import app.document2.ShowMessage
import app.document2.TranscriptViewModel
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import session.SessionRecord
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class DocumentGenerationJob(
    private val kind: Int,
    private val owner: Any,
    private val input: Any?,
) : suspend (CoroutineScope) -> Unit {
    /** The form RecorderApp launches: the scanner and the completion (always null); the scan is kind 0. */
    constructor(owner: Any, completion: Continuation<*>?) : this(0, owner, null)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> scanRecordings(owner as RecoveryScanner)
            else -> generateTranscript(owner as TranscriptViewModel, input as String)
        }
    }

    private suspend fun scanRecordings(scanner: RecoveryScanner) {
        // With no session record, the scan runs with an empty user id.
        val session = scanner.sessionExpiry.sessionFlow.first() as SessionRecord?
        val userId = if (session != null) session.authFingerprint else ""

        // Only one recovery pass at a time per scanner.
        scanner.mutex.withLock {
            scanner.scan(userId)
        }
        // The follow-up task is launched only after withLock returns, so it starts without the
        // scanner's mutex held.
        scanner.scope.launch(block = ResumableTask(13, null, scanner))
    }

    private suspend fun generateTranscript(viewModel: TranscriptViewModel, text: String) {
        val updated = viewModel.userStore.fetchTool(viewModel.activeRequestId, text)

        val exception = updated.exceptionOrNull()
        if (exception == null) {
            // On success the result is stored on the view model before the start message is sent
            // and polling begins.
            viewModel.errorMessage = updated.getOrThrow()
            viewModel.requestChannel.send(ShowMessage(MessageKind.GENERATION_STARTED))
            TranscriptViewModel.pollTranscriptReady(viewModel, updated.getOrThrow())
            return
        }

        viewModel.clearError()

        // The exception type picks the message: for example, a RecordingException gives
        // GENERATION_REFUSED_PROCESSING, and any unmatched type gives GENERATION_FAILED.
        viewModel.requestChannel.send(
            ShowMessage(
                when (exception) {
                    is RecordingException -> MessageKind.GENERATION_REFUSED_PROCESSING
                    is TextSuspendCall -> MessageKind.GENERATION_LIMIT
                    is TextSuspendCallAlt -> MessageKind.GENERATION_NOT_FOUND
                    else -> MessageKind.GENERATION_FAILED
                },
            ),
        )
    }
}
