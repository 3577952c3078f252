/*
 * Holds bonus counters; each field is nullable and defaults to zero when missing from the JSON.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusInfo(
    val renewable: Long? = 0,
    @SerialName("onetime_granted") val onetimeGranted: Long? = 0,
    @SerialName("onetime_remaining") val onetimeRemaining: Long? = 0,
)
