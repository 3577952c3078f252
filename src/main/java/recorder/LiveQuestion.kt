// Written from its caller (recorder/HomeViewModel.askQuestion, which calls it ChatRequestCoroutine(viewModel,
// accountId, recordingId, question, transcript, askId, null): the 7-argument ask body; app/chat/ChatRequestCoroutine.kt
// holds only the 4-argument chat timeout body under that name). It asks the live chat about the recording being made
// (DefaultLiveSessionFactory.createSession: the question with the transcript's tail as context) and streams the answer
// into the question's card; a failure marks the card failed.
package recorder

import android.util.Log
import app.chat.DefaultLiveSessionFactory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LiveQuestion(
    private val viewModel: HomeViewModel,
    private val accountId: Long,
    private val recordingId: Long,
    private val question: String,
    private val transcript: String,
    private val askId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startedAtMs = (viewModel.recorder.recordingState.value as? app.audio.TimedState)?.startedAtMs
        val durationMs = if (startedAtMs == null) 0L else maxOf(0L, System.currentTimeMillis() - startedAtMs)
        try {
            var answer = ""
            (viewModel.transcriptSource as DefaultLiveSessionFactory)
                .createSession(recordingId, durationMs, question, transcript)
                .collect { text ->
                    answer = text as String
                    viewModel.updateAsk(askId) { (it as AskItem).copy(answer = answer) }
                }
            viewModel.updateAsk(askId) { (it as AskItem).copy(answer = answer, streaming = false) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("HomeViewModel", "ask failed: " + e::class.simpleName)
            viewModel.updateAsk(askId) { (it as AskItem).copy(streaming = false, failed = true) }
        }
    }
}
