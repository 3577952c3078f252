package app.chat

import app.collectors.ErrorHandler
import app.collectors.EventHub
import api.SettingsApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UserRepository(
    private val context: SettingsApi,
    private val ioDispatcher: CoroutineDispatcher,
    api: EventHub,
    private val eventHub: ErrorHandler,
    scope: CoroutineScope,
) : BaseRepository("UserRepository", api) {

    /**
     * One mutex serialises clearing, the current-user fetch and user lookups, so none of them
     * overlap.
     */
    private val mutex = Mutex()

    /**
     * Null until set; clearState resets both this and the error flow to null.
     */
    private val loadingState = MutableStateFlow<User?>(null)
    val loadingFlow: StateFlow<User?> = loadingState.asStateFlow()

    private val errorState = MutableStateFlow<Long?>(null)
    val errorFlow: StateFlow<Long?> = errorState.asStateFlow()

    /** The active account id, as the encryption and speech repositories name it. */
    val activeAccountId: StateFlow<Long?> get() = errorFlow

    init {
        // Initial load as soon as the repository is created.
        scope.launch(za.e0_2.b) {
            fetchAndCache()
        }
        // UserAccountsLoader kind 0: the active account follows the user and the session's selected account (an
        // account switch changes it at once).
        (eventHub as? ru.valvitro.recorder.core.network.auth.AuthSessionStore)?.let { store ->
            scope.launch {
                kotlinx.coroutines.flow.combine(loadingState, store.state, store.events, ::resolveActiveAccountId)
                    .collect { if (loadingState.value != null) errorState.value = it }
            }
        }
    }

    suspend fun clearState() {
        // Unlock sits in finally so a thrown exception cannot leave the mutex held.
        mutex.lock()
        try {
            loadingState.value = null
            errorState.value = null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Failures come back as a failed Result rather than being thrown; the lock stays held for the
     * whole I/O call.
     */
    suspend fun fetchAndCache(): Result<Any?> {
        return mutex.withLock {
            withContext(ioDispatcher) {
                runCatching { context.getCurrentUser() }
                    // The active account id that the repositories scope their requests by.
                    .onSuccess { user -> errorState.value = activeAccountOf(user, eventHub) }
                    // The user as the settings read it (UserAccountsLoader kind 1's map).
                    .onSuccess { user -> loadingState.value = user.toUser() }
            }
        }
    }

    suspend fun loadUser(username: String): Result<Any?> {
        return mutex.withLock {
            withContext(ioDispatcher) {
                runCatching { context.getUser(username) }
            }
        }
    }

    /**
     * Stores [code] as the user's default language (Settings' language picker), then loads the user again so the
     * settings show it. Written from its caller (SyncViewModel.onLanguagePicked); a failure comes back as a failed
     * Result.
     */
    suspend fun updateLanguage(code: String): Result<Any?> {
        val stored = mutex.withLock {
            withContext(ioDispatcher) {
                runCatching { context.changeLanguage(ru.valvitro.recorder.core.network.rest.dto.ChangeLanguageData(listOf(code))) }
            }
        }
        return stored.fold({ fetchAndCache() }, { Result.failure(it) })
    }

    companion object {
        /** The session's selected account (or the last one known) when the user belongs to it, else the user's first. */
        fun resolveActiveAccountId(user: User?, selected: Any?, last: Any?): Long? {
            val ids = user?.accounts?.map { it.accountId } ?: return null
            return listOfNotNull(selected as Long?, last as Long?).firstOrNull { it in ids } ?: ids.firstOrNull()
        }
    }
}
