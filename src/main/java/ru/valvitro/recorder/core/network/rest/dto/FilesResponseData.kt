/*
 * Response fields have no defaults, so decoding needs every key: filter, sort, paging and files.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class FilesResponseData(
    val filter: FilesFilterData,
    val sort: FilesSortData,
    val paging: PagingResponseData,
    val files: List<FileMetaData>
)
