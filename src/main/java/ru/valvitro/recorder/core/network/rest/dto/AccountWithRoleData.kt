/*
 * Pairs a decoded account with a role string, keeping toggles as untyped JSON elements keyed by
 * name; toggles and diarization mode become null when absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.json.JsonElement
import app.dto.Diarization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountWithRoleData(
    val account: AccountData,
    val role: String,
    val toggles: Map<String, JsonElement>? = null,
    @SerialName("diarization_mode")
    val diarizationMode: Diarization? = null,
)
