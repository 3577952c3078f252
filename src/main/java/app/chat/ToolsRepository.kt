/*
 * Switches tool requests onto the injected dispatcher and runs a block object there, returning its
 * outcome as a Result.
 */
package app.chat

import app.collectors.EventHub
import events.Node
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import api.ScreenApi

class ToolsRepository(
    val api: ScreenApi,
    val store: UserRepository,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub,
) : ApiRequestExecutor("ToolsRepository", eventHub) {

    /**
     * Runs a RetryFromFetch block built from this repository, id and text on the dispatcher.
     */
    suspend fun fetchTool(id: Long, text: String): Result<String> =
        withContext(
            dispatcher,
            RetryFromFetch(this, id, text, null, 3),
        )

    /**
     * The cast is unchecked, so a wrong list element type only fails later, when items are read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun refreshTools(): Result<List<app.document2.TemplateItem>> =
        withContext(dispatcher, Node.Terminal(12, null, this@ToolsRepository)) as Result<List<app.document2.TemplateItem>>
}
