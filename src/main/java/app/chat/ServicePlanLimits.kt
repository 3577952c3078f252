/*
 * Holds a plan's storage, recording, chat and bonus caps, each possibly null.
 */
package app.chat

data class ServicePlanLimits(
    val storageTotalBytes: Long?,
    val recordingPerMonthMs: Long?,
    val aiChatRequestsPerMonth: Long?,
    val recorderBonusTotalMs: Long?
)
