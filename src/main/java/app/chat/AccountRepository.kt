/*
 * Holds the signed-in account and its counters as state flows, and serializes session changes
 * behind one mutex. Outside readers see the read-only account and token flows. Internal code
 * writes through _account and _counters, which return the same backing flows. Loading goes through
 * KeyOperation, with variant 0 for the account and variant 1 for the counters.
 */
package app.chat

import api.AuthApi
import api.EventApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class AccountRepository(
    internal val accountApi: AuthApi,
    private val eventApi: EventApi,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("AccountRepository", eventHub) {

    private val mutex = Mutex()
    private val accountState: MutableStateFlow<Account?> = MutableStateFlow<Account?>(null)
    val account: StateFlow<Account?> = accountState.asStateFlow()
    internal val _account: MutableStateFlow<Account?> get() = accountState
    private val tokenState: MutableStateFlow<AccountCounters?> = MutableStateFlow<AccountCounters?>(null)
    val token: StateFlow<AccountCounters?> = tokenState.asStateFlow()
    internal val _counters: MutableStateFlow<AccountCounters?> get() = tokenState

    /** The counters' service under the name KeyOperation reads it by. */
    internal val localStore: EventApi get() = eventApi

    @Suppress("UNCHECKED_CAST")
    internal suspend fun loadAccount(id: Long) = KeyOperation(0, this, id).run() as retrofit2.Response<AccountEntity>

    @Suppress("UNCHECKED_CAST")
    internal suspend fun loadCounters(id: Long) = KeyOperation(1, this, id).run() as retrofit2.Response<ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse>

    /** Clears the stored account and token state. */
    suspend fun clearSession() {
        // Shares the lock with fetchWithTimeout, so a clear waits until any running refresh has
        // returned.
        mutex.lock(null)
        try {
            accountState.value = null
            tokenState.value = null
        } finally {
            mutex.unlock()
        }
    }

    suspend fun fetchWithTimeout(id: Long): Result<Unit> {
        mutex.lock(null)
        try {
            // The lock stays held across the dispatcher switch, so refreshes run one at a time.
            return withContext(dispatcher) {
                refreshRecordings(id)
            }
        } finally {
            mutex.unlock()
        }
    }
}
