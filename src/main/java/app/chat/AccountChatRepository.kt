package app.chat

import api.ConfigApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import ru.valvitro.recorder.core.network.rest.dto.ChatWithMessagesData
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AccountChatRepository(
    val accountApi: ConfigApi,
    val chatSession: ChatSession,
    val storage: AppSettings,
    val dispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    events: EventHub,
) : BaseRepository("AccountChatRepository", events) {
    /**
     * Serializes refresh, refreshSummaries, loadChat and reset; the lock stays held for the whole
     * network call.
     */
    val mutex = Mutex()
    val state = MutableStateFlow(ChatsState())
    val publicState = state.asStateFlow()

    init {
        // Fire-and-forget: construction does not wait for loadCurrent to finish.
        scope.launch { storage.fetchAndCache() }
    }

    suspend fun reset() {
        // Waits for any in-flight refresh or load before replacing the state.
        mutex.withLock {
            state.value = ChatsState(loading = false)
        }
    }

    suspend fun refresh(): Result<Unit> = mutex.withLock {
        // Failures come back as Result.failure rather than being thrown to the caller.
        withContext(dispatcher) { runCatching { accountApi.refreshChats() } }
            .mapCatching { withContext(dispatcher) { accountApi.fetchChatSummaries() } }
            .onSuccess { chats -> state.value = ChatsState(chats, loading = false) }
            .onFailure { state.update { it.copy(loading = false, failed = true) } }
            .map { }
    }

    suspend fun refreshSummaries(): Result<List<ChatSummary>> = mutex.withLock {
        withContext(dispatcher) { runCatching { accountApi.fetchChatSummaries() } }
    }

    suspend fun loadChat(chatId: Long): Result<ChatSummary> = mutex.withLock {
        withContext(dispatcher) { runCatching { accountApi.fetchChat(chatId) } }
    }

    // Runs without taking the repository lock.
    suspend fun fetchDuration(chatId: Long): Result<Long> =
        withContext(dispatcher) { runCatching { accountApi.fetchDuration(chatId) } }

    /** The Retrofit service, as the chat loaders name it. */
    val api: ConfigApi get() = accountApi

    /** The chat list; the loaders update it in place (a deleted chat leaves it). */
    @JvmField
    val chatsState = state

    /** The chat list as the drawer reads it. */
    val publicEvents = publicState

    /** Runs one call of [api] on the dispatcher; a failure comes back as Result.failure. */
    suspend fun <T> fetchPage(block: suspend () -> T): Result<T> =
        withContext(dispatcher) { runCatching { block() } }

    /** The active account id, once known. */
    suspend fun awaitFirstState(): Long = awaitFirstState(this)

    /** Creates a chat in the active account. */
    suspend fun createChat(): Result<ChatWithMessagesData> {
        val accountId = awaitFirstState()
        return fetchPage { createChat(accountId) }
    }

    /** Sends [prompt] to chat [chatId] and streams its answer over the event bus (connected for the active account). */
    suspend fun streamReply(chatId: Long, prompt: String): Flow<String> {
        chatSession.remote.scheduleConnect(awaitFirstState())
        return chatSession.streamReply(chatId, prompt)
    }

    companion object {
        const val NONE = 0

        /**
         * Suspends until storage.activeAccountId emits its first value.
         */
        suspend fun awaitFirstState(repo: AccountChatRepository) = with (repo.storage) { activeAccountId.filterNotNull().first() }
    }
}
