package app.chat

import app.collectors.ErrorHandler
import app.collectors.EventHub
import api.SettingsApi
import ru.valvitro.recorder.core.network.rest.dto.ChangeLanguageData
import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData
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
    internal val context: SettingsApi,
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
     * Null until set; clearState resets both this and the active account id to null.
     */
    internal val currentUserState = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = currentUserState.asStateFlow()

    internal val activeAccountIdState = MutableStateFlow<Long?>(null)
    val activeAccountId: StateFlow<Long?> = activeAccountIdState.asStateFlow()

    /** The session store (AuthSessionStore) as UserAccountsLoader names it. */
    internal val api: ErrorHandler get() = eventHub

    init {
        // Initial load as soon as the repository is created.
        scope.launch(za.e0_2.b) {
            fetchAndCache()
        }
        // The active account follows the session's selected account (the settings' account switch).
        scope.launch { UserAccountsLoader(0, this@UserRepository).run() }
    }

    suspend fun clearState() {
        // Unlock sits in finally so a thrown exception cannot leave the mutex held.
        mutex.lock()
        try {
            currentUserState.value = null
            activeAccountIdState.value = null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Failures come back as a failed Result rather than being thrown; the lock stays held for the
     * whole I/O call.
     */
    suspend fun fetchAndCache(): Result<Any?> = UserAccountsLoader(1, this).run() as Result<Any?>

    /** UserAccountsLoader's remote call, run under the lock on the I/O dispatcher. */
    internal suspend fun runRemote(call: RemoteCall): Result<UserAuthInfoData> {
        return mutex.withLock {
            withContext(ioDispatcher) {
                runCatching { call.invoke() }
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

    /** Makes [code] the user's default recognition language, then reloads the user (who now carries it). */
    suspend fun updateLanguage(code: String): Result<Any?> {
        val result = mutex.withLock {
            withContext(ioDispatcher) { executeRequest { context.changeLanguage(ChangeLanguageData(listOf(code))) } }
        }
        return if (result.isSuccess) fetchAndCache() else result
    }

    companion object {
        /** The session's selected account (or the last one known) when the user belongs to it, else the user's first. */
        fun resolveActiveAccountId(user: User?, selected: Any?, last: Any?): Long? {
            // The first commit's rule (app/chat/SegmentMatcher.java): selected, then last, then the first account.
            return SegmentMatcher.resolveSegmentId(user, selected as Long?, last as Long?)
        }
    }
}
