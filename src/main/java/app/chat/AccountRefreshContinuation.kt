/*
 * Refreshes account data through the remote API and, on success, publishes mapped snapshots into
 * the repository's _account and _counters state holders. Each load is wrapped in safeApiCall, so a
 * failure comes back as a failed Result and the published state keeps its previous value. The
 * Result is returned unchanged, so callers can still inspect the raw response or the error.
 */
package app.chat

import kotlinx.coroutines.coroutineScope
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
import ru.valvitro.recorder.core.network.rest.dto.AccountData
import ru.valvitro.recorder.core.network.rest.dto.BonusInfo

suspend fun AccountRepository.refreshAccount(
    userId: Long
): Result<AccountData> {
    val result: Result<AccountData> = safeApiCall { loadAccount(userId) }
    // Only a success replaces _account, and nullable blocked flags become false unless the
    // response holds true.
    result.onSuccess { account ->
        _account.value = Account(
            accountId = account.accountId,
            name = account.name,
            servicePlanId = account.servicePlanId,
            servicePlanActivationDate = account.servicePlanActivationDate,
            processingBlocked = account.processingBlocked == true,
            uploadBlocked = account.uploadBlocked == true,
            aiBlocked = account.aiBlocked == true
        )
    }
    return result
}

suspend fun AccountRepository.refreshCounters(
    userId: Long
): Result<AccountCounterResponse> {
    val result: Result<AccountCounterResponse> = safeApiCall { loadCounters(userId) }
    // A null base limit keeps the combined limit null even when bonuses exist. For example,
    // storageBonusGb 2 with storageLimitBytes 5,000,000,000 gives 7,147,483,648, and renewable 3
    // plus onetime 1 hours adds 14,400,000 ms to recordingLimitMs.
    result.onSuccess { response ->
        val bonus: BonusInfo? = response.recordingBonus
        // Bonus storage is counted in GiB
        val storageLimitBytes = response.storageLimitBytes?.let {
            (response.storageBonusGb ?: 0L) * 1073741824L + it
        }
        // Bonus recording time is counted in hours
        val recordingLimitMs = response.recordingLimitMs?.let {
            ((bonus?.renewable ?: 0L) + (bonus?.onetimeRemaining ?: 0L)) * 3600000L + it
        }
        _counters.value = AccountCounters(
            storageBytes = response.storageBytes,
            storageLimitBytes = storageLimitBytes,
            recordingDurationMs = response.recordingDurationTotalMs ?: response.recordingDurationMs,
            recordingLimitMs = recordingLimitMs,
            aiChatRequests = response.aiChatRequests,
            aiChatRequestsLimit = response.aiChatRequestsLimit,
            recorderBonusMs = response.recorderBonusMs ?: 0L,
            recorderBonusLimitMs = response.recorderBonusLimitMs,
            periodStart = response.periodStart,
            periodEnd = response.periodEnd
        )
    }
    return result
}

suspend fun AccountRepository.refreshRecordings(
    userId: Long
): Result<Unit> {
    return coroutineScope { syncRecordings(userId) }
}
