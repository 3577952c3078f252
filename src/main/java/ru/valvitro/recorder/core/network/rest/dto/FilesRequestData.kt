/*
 * Serializable request body that combines an optional filter, sort and paging, each defaulting to
 * null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class FilesRequestData(
    val filter: FilesFilterData? = null,
    val sort: FilesSortData? = null,
    val paging: PagingRequestData? = null,
)
