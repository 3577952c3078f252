/*
 * Holds usage totals for storage, recording, AI chat requests and recorder bonus, each beside a
 * nullable limit, over a period.
 */
package app.chat

data class AccountCounters(
    val storageBytes: Long,
    val storageLimitBytes: Long?,
    val recordingDurationMs: Long,
    val recordingLimitMs: Long?,
    val aiChatRequests: Long,
    val aiChatRequestsLimit: Long?,
    val recorderBonusMs: Long,
    val recorderBonusLimitMs: Long?,
    val periodStart: String,
    val periodEnd: String,
)
