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
    private val accountApi: AuthApi,
    private val eventApi: EventApi,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("AccountRepository", eventHub) {

    private val mutex = Mutex()
    private val accountState: MutableStateFlow<AccountEntity?> = MutableStateFlow<AccountEntity?>(null)
    val account: StateFlow<AccountEntity?> = accountState.asStateFlow()
    /**
     * Other classes read this value as the user id for their remote calls.
     */
    private val tokenState: MutableStateFlow<Long?> = MutableStateFlow<Long?>(null)
    val token: StateFlow<Long?> = tokenState.asStateFlow()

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
     * The mutex is held for the whole call, so fetches run one at a time. Any exception from
     * `fetchAccount` is returned as a failed Result.
     */
    suspend fun fetchWithTimeout(id: Long): Result<AccountEntity> {
        mutex.lock(null)
        try {
            return withContext(dispatcher) {
                runCatching { accountApi.fetchAccount(id) }
            }
        } finally {
            mutex.unlock()
        }
    }
}
