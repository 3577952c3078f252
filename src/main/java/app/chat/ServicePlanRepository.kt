/*
 * Holds a list of service plans as a state flow that starts empty and serializes plan work behind
 * a mutex. syncPlans runs a ServicePlanSync task on the injected dispatcher. refresh only clears
 * the list.
 */
package app.chat

import api.ProfileApi
import app.collectors.EventHub
import app.collectors.ResumableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ServicePlanRepository internal constructor(
    val remoteSource: ProfileApi,
    val scope: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("ServicePlanRepository", eventHub) {

    val mutex = Mutex()
    val _state = MutableStateFlow<List<Any>>(emptyList())
    val state = _state.asStateFlow()

    /**
     * Because refresh takes the same lock, it waits until a running sync has finished.
     */
    suspend fun syncPlans() = mutex.withLock {
        withContext(scope, ServicePlanSync(this))
    }

    suspend fun refresh() = mutex.withLock {
        _state.value = emptyList()
    }
}
