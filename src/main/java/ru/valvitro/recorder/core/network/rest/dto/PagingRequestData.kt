package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Пагинация списков. */
@Serializable
data class PagingRequestData(
    @SerialName("page") val page: Long? = 0L,
    @SerialName("page_size") val pageSize: Long? = 100L,
)
