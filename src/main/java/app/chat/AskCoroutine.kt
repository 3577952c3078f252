/*
 * Runs one chat question for a recording: it appends the user's message as a finished row, streams
 * the answer from the API to the collector, then appends an assistant row whose id is the request
 * id plus ":a". Whether the stream finishes, fails or is cancelled, the assistant row is appended
 * with the text received so far, and it is flagged cancelled unless the stream finished.
 */
package app.chat

import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Suppress(
    "TooGenericExceptionCaught", // boundary catch => error bubble
)
class AskCoroutine(
    private val owner: LiveStateStore,
    private val recordingId: Long,
    private val chatTitle: String,
) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        // Suspends until activeAccountId has a non-null value, then sends that value as
        // currentMsTime.
        val timeMillis: Long = owner.store.activeAccountId.filterNotNull().first()
        // A random id shared by the user row and, with ":a" added, by the assistant row, so the
        // two rows can be paired.
        val requestId = UUID.randomUUID().toString()

        // user row: final immediately, before the ":a" assistant row
        owner.appendEvent(
            recordingId,
            RecordingChatMessage(
                id = requestId,
                role = SpeakerRole.USER,
                text = chatTitle,
                isCancelled = false,
            ),
        )

        // assistant row text, updated while the answer streams
        var result = ""
        try {
            owner.api.liveChatSummary(
                recordingId = recordingId,
                currentMsTime = timeMillis,
                meetingType = MeetingType.RECORDING,
                userMessage = chatTitle,
            ).collect { text ->
                result = text
                // result keeps only the last emitted text, so a failed or cancelled stream still
                // stores what arrived; if "Hel" arrives and then cancellation hits, the cancelled
                // row holds "Hel".
                collector.emit(text)
            }
        } catch (e: CancellationException) {
            // The coroutine is already cancelled here, so the suspending append must run under
            // NonCancellable or it would be cancelled too.
            withContext(NonCancellable) {
                owner.appendEvent(
                    recordingId,
                    RecordingChatMessage(
                        id = requestId + ":a",
                        role = SpeakerRole.ASSISTANT,
                        text = result,
                        isCancelled = true,
                    ),
                )
            }
            // Rethrowing keeps cancellation propagating to the caller instead of swallowing it.
            throw e
        } catch (e: Throwable) {
            // This clause comes after the cancellation clause, so cancellation is never logged as
            // a failure; only the exception's class name is logged.
            Log.e(
                "RecordingChatRepository",
                "ask failed rid=" + recordingId + " cause=" + e.javaClass.getSimpleName(),
            )
            owner.appendEvent(
                recordingId,
                RecordingChatMessage(
                    id = requestId + ":a",
                    role = SpeakerRole.ASSISTANT,
                    text = result,
                    isCancelled = true,
                ),
            )
            // Rethrown after the row is stored, so the caller still sees the error.
            throw e
        }

        // final assistant row
        owner.appendEvent(
            recordingId,
            RecordingChatMessage(
                id = requestId + ":a",
                role = SpeakerRole.ASSISTANT,
                text = result,
                isCancelled = false,
            ),
        )
    }
}
