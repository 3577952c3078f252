package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.valvitro.recorder.core.network.rest.dto.ServicePlanData

/** A REST plan as the plan picker shows it. */
fun ServicePlanData.toServicePlan(): ServicePlan =
    ServicePlan(
        id = id,
        name = name,
        priceRur = priceRur.toInt(),
        isPublic = `public`,
        period = period,
        limits = ServicePlanLimits(
            storageTotalBytes = limits.storageTotalBytes,
            recordingPerMonthMs = limits.recordingDurationPerMonthMs,
            aiChatRequestsPerMonth = limits.aiChatRequestsPerMonth,
            recorderBonusTotalMs = limits.recorderDurationBonusTotalMs,
        ),
    )

/**
 * ServicePlanRepository.syncPlans's block (the decompiled ResumableTask kind 10): loads the plans into the
 * repository's state; a failure leaves the state as it was.
 */
class ServicePlanSync(private val repository: ServicePlanRepository) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        repository.safeCall { repository.remoteSource.getServicePlans() }
            .map { plans -> repository._state.value = plans.map { it.toServicePlan() } }
}
