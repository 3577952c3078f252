package app.chat

import app.collectors.EventHub
import events.Node
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import api.ScreenApi

class ToolsRepository(
    private val api: ScreenApi,
    private val store: UserRepository,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub,
) : ApiRequestExecutor("ToolsRepository", eventHub) {

    /**
     * Runs on dispatcher instead of the caller's context.
     */
    suspend fun fetchTool(id: Long, text: String): Result<Long> =
        withContext(
            dispatcher,
            RetryFromFetch(this, id, text, null, 3),
        )

    suspend fun refreshTools(): Result<Long> =
        withContext(dispatcher, Node.Terminal(12, null, this@ToolsRepository))
}
