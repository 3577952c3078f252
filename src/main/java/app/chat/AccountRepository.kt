package app.chat

import api.AuthApi
import api.EventApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class AccountRepository(
    private val accountApi: AuthApi,
    private val eventApi: EventApi,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("AccountRepository", eventHub) {

    private val mutex = Mutex()
    private val accountState: MutableStateFlow<Account?> = MutableStateFlow<Account?>(null)
    val account: StateFlow<Account?> = accountState.asStateFlow()
    /**
     * The account's usage counters of the current period (the settings read them).
     */
    private val tokenState: MutableStateFlow<AccountCounters?> = MutableStateFlow<AccountCounters?>(null)
    val token: StateFlow<AccountCounters?> = tokenState.asStateFlow()

    /** Clears the stored account and token state. */
    suspend fun clearSession() {
        // Because fetches hold the same mutex, clearing waits for any fetch in progress.
        mutex.lock(null)
        try {
            accountState.value = null
            tokenState.value = null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The mutex is held for the whole call, so fetches run one at a time. The account and its counters load at once
     * (ItemDeleter's fetchAccount body); an account failure is reported ahead of a counters failure.
     */
    suspend fun fetchWithTimeout(id: Long): Result<Unit> {
        mutex.lock(null)
        try {
            return withContext(dispatcher) {
                coroutineScope {
                    val accountRefresh = async { refreshAccount(id) }
                    val countersRefresh = async { refreshRecordings(id) }
                    val accountResult = accountRefresh.await()
                    val countersResult = countersRefresh.await()
                    val failure = accountResult.exceptionOrNull() ?: countersResult.exceptionOrNull()
                    if (failure != null) Result.failure(failure) else Result.success(Unit)
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /** The names AccountRefreshContinuation.kt writes the account and counters under. */
    internal val _account get() = accountState
    internal val _counters get() = tokenState

    /** The account's REST record (AccountRefreshContinuation.refreshAccount). */
    internal suspend fun loadAccount(id: Long) = accountApi.fetchAccount(id)

    /** The account's counters of the current period (AccountRefreshContinuation.refreshCounters). */
    internal suspend fun loadCounters(id: Long) = eventApi.fetchCounters(id)
}
