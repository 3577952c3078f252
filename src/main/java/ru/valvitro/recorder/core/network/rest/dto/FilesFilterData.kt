/*
 * Holds the optional criteria of a file query as a serializable value, with SerialName mapping
 * each multi-word property to its snake_case JSON key.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.FileData2 as FileType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, except recursive, which defaults to false.
 */
@Serializable
data class FilesFilterData(
    val types: List<FileType>? = null,
    @SerialName("file_ids")
    val fileIds: List<Long>? = null,
    @SerialName("folder_id")
    val folderId: Long? = null,
    val recursive: Boolean? = false,
    @SerialName("name_contains")
    val nameContains: String? = null,
    @SerialName("created_at_gte")
    val createdAtGte: String? = null,
    @SerialName("created_at_lte")
    val createdAtLte: String? = null,
    @SerialName("updated_at_gte")
    val updatedAtGte: String? = null,
    @SerialName("updated_at_lte")
    val updatedAtLte: String? = null,
)
