/*
 * Holds an overall status, a timestamp string and check results keyed by string.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.OverallStatus
import kotlinx.serialization.Serializable

@Serializable
data class HealthData(
    val status: OverallStatus,
    val timestamp: String,
    val checks: Map<String, CheckResult>
)
