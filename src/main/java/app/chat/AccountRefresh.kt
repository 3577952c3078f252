// Written from its caller (AccountRefreshContinuation.kt's refreshRecordings, which AccountRepository.fetchWithTimeout
// runs under its lock): the account and its counters refreshed together. The body is ItemDeleter.kt's
// AccountRepository.fetchAccount (ItemDeleter is not built: a bag of private extension bodies, one of them Compose
// layout code whose types the tree lacks); its two refreshes are refreshAccount and refreshCounters.
package app.chat

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Both refreshes run concurrently and both are awaited; an account failure is reported ahead of a counters failure.
 */
internal suspend fun AccountRepository.syncRecordings(userId: Long): Result<Unit> = coroutineScope {
    val accountRefresh = async { refreshAccount(userId) }
    val countersRefresh = async { refreshCounters(userId) }
    val accountResult = accountRefresh.await()
    val countersResult = countersRefresh.await()
    val failure = accountResult.exceptionOrNull() ?: countersResult.exceptionOrNull()
    if (failure != null) Result.failure(failure) else Result.success(Unit)
}
