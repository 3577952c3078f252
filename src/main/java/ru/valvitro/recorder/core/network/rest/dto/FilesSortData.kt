package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every sort key defaults to null, so callers set any subset; only the no-argument constructor
 * picks one.
 */
@Serializable
data class FilesSortData(
    @SerialName("updated_at")
    val updatedAt: Long? = null,
    @SerialName("created_at")
    val createdAt: Long? = null,
    @SerialName("name")
    val name: Long? = null,
) {
    // Without arguments, sorts by updatedAt = -1; deserialization still treats absent fields as null
    constructor() : this(updatedAt = -1L)
}
