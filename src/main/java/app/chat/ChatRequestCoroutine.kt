/*
 * Holds suspendable tasks that each take their inputs in the constructor and do their work in
 * run(). One waits two minutes, then sets a shared timeout flag under a mutex and closes an answer
 * channel with an error. Two stream replies chunk by chunk into view-model state, marking the
 * conversation finished or failed, and rethrow cancellation so that it is never treated as a
 * failure. Another requests a selection suggestion in another coroutine context and applies it
 * only if the text and mapping are still current.
 */
package app.chat

import android.util.Log
import androidx.compose.ui.text.TextRange
import app.chat.thread.ChatThreadViewModel
import app.chat.thread.LoadedChatThreadState
import recorder.HomeViewModel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ChatRequestCoroutine(
    private val chatId: Long,
    private val mutex: Mutex,
    private val answers: SendChannel<*>,
    private val timedOut: Ref.BooleanRef,
) {
    // Once the timeout elapses, marks the request as timed out under the lock
    // and closes the answer channel with an error.
    suspend fun run() {
        // 120_000 ms is two minutes; if the job is cancelled during this delay, run ends before
        // the flag is set or the channel is closed.
        delay(120_000L)
        Log.w("ChatSession", "chat answer timed out chatId=$chatId")
        // The flag is written under the same mutex that is passed in, so the write is serialized
        // with any other holder of that lock, and it happens before the channel closes.
        mutex.withLock { timedOut.element = true }
        answers.close(IllegalStateException("chat answer timed out"))
    }
}

class SentCoroutine(
    private val viewModel: ChatThreadViewModel,
    private val prompt: String,
    private val text: String,
    private val replyKey: String,
) {
    // Creates the chat on first use, then streams the reply into the conversation.
    suspend fun run() {
        val state = viewModel.uiState
        val repository = viewModel.repository
        val chatId: Long
        val knownChatId = viewModel.chatId
        if (knownChatId != null) {
            chatId = knownChatId
        } else {
            // When creation fails, only the typed text is kept for retry, the conversation shows
            // an error, and no reply is streamed.
            val created = repository.createChat()
            val failure = created.exceptionOrNull()
            if (failure != null) {
                Log.w("ChatThreadViewModel", "chat create failed cause=" + failure.javaClass.simpleName)
                viewModel.retryInputs = listOf(text)
                state.update {
                    if (it is LoadedChatThreadState) {
                        it.copy(conversation = it.conversation.copy(isSending = false, hasError = true))
                    } else {
                        it
                    }
                }
                return
            }
            chatId = created.getOrThrow().id
            // Caching the new id on the view model lets later sends skip creation.
            viewModel.chatId = chatId
            state.update {
                if (it is LoadedChatThreadState) it.copy(chatId = chatId) else it
            }
        }
        var answer = ""
        try {
            // Each chunk is appended and the whole text so far is shown, so the chunks "Hel" and
            // "lo" display "Hel" and then "Hello".
            repository.streamReply(chatId, prompt).collect { chunk ->
                answer += chunk
                viewModel.showPartialAnswer(replyKey, answer)
            }
            state.update {
                if (it is LoadedChatThreadState) {
                    val conversation = it.conversation
                    it.copy(
                        conversation = conversation.copy(
                            messages = viewModel.withAnswer(conversation.messages, replyKey, answer),
                            isSending = false,
                        )
                    )
                } else {
                    it
                }
            }
            // Refresh and finishSend run only after the stream completes without error.
            repository.refresh()
            viewModel.finishSend()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("ChatThreadViewModel", "send failed chatId=$chatId cause=${e.javaClass.simpleName}")
            // With no text received, only the prompt text is retried; otherwise the reply key is
            // kept too, and the partial answer stays in the messages.
            viewModel.retryInputs = if (answer.isEmpty()) listOf(text) else listOf(text, replyKey)
            viewModel.updateConversation {
                it.copy(
                    messages = viewModel.withAnswer(it.messages, replyKey, answer),
                    isSending = false,
                    hasError = true,
                )
            }
        }
    }
}

class ReplyInfoCoroutine(
    private val viewModel: HomeViewModel,
    private val chatId: Long,
    private val recordId: Long,
    private val question: String,
    private val language: String,
    private val sessionId: Long,
) {
    /**
     * Each streamed event is applied to this sessionId; normal completion marks it finished, while
     * any other Exception marks it failed.
     */
    suspend fun run() {
        try {
            viewModel.liveChatRepository.streamAnswer(chatId, recordId, question, language)
                .collect { viewModel.applyLiveChatEvent(sessionId, it) }
            viewModel.updateLiveChat(sessionId) { it.finished() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("HomeViewModel", "live chat failed: ${e::class.simpleName}")
            viewModel.updateLiveChat(sessionId) { it.failed() }
        }
    }
}

class CoroutineCollectorCoroutine(
    private val suggester: t0.o_2,
    private val text: String,
    private val selection: TextRange,
    private val previousSelection: TextRange?,
    private val manager: t0.t0_2,
    private val offsetMapping: i3.p,
) {
    // Applies a suggested selection only if the text and mapping have not changed meanwhile.
    suspend fun run() {
        // No suggestion is requested for empty text or a collapsed selection such as 3..3.
        val suggested =
            if (text.isEmpty() || selection.collapsed) {
                null
            } else {
                withContext(suggester.a) { suggester.suggestSelection(text, selection) }
            }
        if (suggested != null) {
            // Both ends of the suggestion are converted through offsetMapping.k before they are
            // compared.
            val mapped = TextRange(offsetMapping.k(suggested.start), offsetMapping.k(suggested.end))
            // The text and the mapping instance must match the manager's current ones, so a
            // suggestion that arrives after an edit is dropped.
            if (mapped != previousSelection && manager.n().a.m == text && offsetMapping === manager.b) {
                manager.c.invoke(t0.t0_2.e(manager.n().a, mapped))
                manager.w = mapped
            }
        }
    }
}

class RunCoroutine(
    private val node: x.r3_2,
    private val target: x.v_2,
    private val request: x.r_2,
    private val startValue: Long,
    private val job: za.u0,
) {
    suspend fun run(scope: x.a3_2) {
        // node.e is assigned before node.a receives the two callbacks, one forwarding with the job
        // and scope, the other releasing the request.
        node.e = x.v_2.O0(target, request, startValue)
        node.a(
            { target.forward(node, job, scope) },
            { target.release(node, request) },
        )
    }
}
