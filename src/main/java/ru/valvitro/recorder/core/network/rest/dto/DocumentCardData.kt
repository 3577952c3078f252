/*
 * Serializable document card with a required format; lineCount, keyed line_count, defaults to zero
 * but also accepts null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentCardData(
    val format: String,
    val preview: String? = null,
    @SerialName("line_count") val lineCount: Long? = 0L
)
