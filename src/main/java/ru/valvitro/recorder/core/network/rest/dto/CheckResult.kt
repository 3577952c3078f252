/*
 * Serializable outcome of one check: its status, whether it is critical, and optional error text.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.CheckStatus
import kotlinx.serialization.Serializable

@Serializable
data class CheckResult(
    val status: CheckStatus,
    val critical: Boolean,
    val error: String? = null,
)
