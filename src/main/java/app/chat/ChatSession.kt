package app.chat

import api.ConfigApi
import app.collectors.EventHub
import app.eventbus.EventBusClient
import media.ScreenSource
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ChatSession(
    val api: ConfigApi,
    val database: ScreenSource,
    val remote: EventBusClient,
    val dispatcher: CoroutineDispatcher,
    events: EventHub,
) : BaseRepository("ChatSession", events) {
    val mutex = Mutex()
    /**
     * Keyed by messageId and kind only, so chatId does not separate entries; grows until reset.
     */
    val summaryCache = LinkedHashMap<Pair<Long, MeetingType>, Long>()

    suspend fun loadCached(
        chatId: Long,
        messageId: Long,
        kind: MeetingType,
    ): Result<Long> = mutex.withLock {
        val key = messageId to kind
        // A cache hit returns without any network call.
        summaryCache[key]?.let { return@withLock Result.success(it) }
        withContext(dispatcher) {
            runCatching {
                // Only successful fetches are cached; failures retry on the next call.
                api.fetchSummaryId(chatId, messageId, kind).also { summaryCache[key] = it }
            }
        }
    }
    
    suspend fun clearCache() {
        mutex.withLock {
            summaryCache.clear()
        }
    }

    /**
     * Asks chat [chatId] the question [prompt] and gives the answer's text as it grows (each value the whole
     * answer so far), streamed over the event bus on topic chat:<chatId>; fails after 120 s without an end.
     */
    fun streamReply(chatId: Long, prompt: String): Flow<String> = channelFlow {
        ChatEventProcessor(chatId, this@ChatSession, 120_000L, prompt, LiveChatContextData(emptyList())).run(this)
    }

    companion object
}
