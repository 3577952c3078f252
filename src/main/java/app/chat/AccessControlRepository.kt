/*
 * Runs an access check for an id on the given dispatcher, wrapping the API call so a failure comes
 * back as a Result instead of being thrown.
 */
package app.chat

import api.ActivityApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccessControlRepository(
    internal val accessApi: ActivityApi,
    private val sessionStore: AppSettings,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository(tag = "AccessControlRepository", eventHub) {
    suspend fun checkAccess(id: Long) = withContext(dispatcher) { runCatching { accessApi.getAccess(id) } }
}
