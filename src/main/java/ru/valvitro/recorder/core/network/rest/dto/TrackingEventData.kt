package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * originator, timestamp and event have no defaults, so decoding fails when any is missing; the
 * other fields become null and, under default Json settings, are left out when null.
 */
@Serializable
data class TrackingEventData(
    /** Источник события */
    val originator: String,
    /** Время события */
    @SerialName("timestamp") val timestamp: String,
    /** Имя события */
    val event: String,
    /** Анонимный идентификатор */
    @SerialName("anon_id") val anonId: String? = null,
    /** ID пользователя */
    @SerialName("user_id") val userId: Long? = null,
    /** Идентификатор сессии */
    @SerialName("session_id") val sessionId: String? = null,
    /** Свойства события */
    val props: Map<String, JsonElement>? = null,
    /** UTM-метки */
    val utm: Map<String, JsonElement>? = null,
    /** Контекст события */
    val context: Map<String, JsonElement>? = null,
)
