/*
 * Serializable request wrapper that combines optional filter, sort and paging data, each
 * defaulting to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecordingsRequestData(
    val filter: RecordingsFilterData? = null,
    val sort: RecordingsSortData? = null,
    val paging: PagingRequestData? = null,
)
