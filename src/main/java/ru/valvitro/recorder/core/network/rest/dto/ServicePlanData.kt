/*
 * Serializable service plan with billing type, limits, a period string and a whole-number
 * price_rur.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.BillingType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only enterprise may be omitted, decoding to false; other keys are required under default Json
 * settings.
 */
@Serializable
data class ServicePlanData(
    val id: String,
    val name: String,
    @SerialName("billing_type") val billingType: BillingType,
    val limits: ServicePlanLimitsData,
    val period: String,
    @SerialName("price_rur") val priceRur: Long,
    @SerialName("public") val `public`: Boolean,
    val enterprise: Boolean? = false
)
