/*
 * Decodes a recordings page via kotlinx.serialization as filter, sort and paging objects plus the
 * record list, all of them required.
 */
package ru.valvitro.recorder.core.network.rest.dto

import ru.valvitro.recorder.core.network.rest.dto.RecordingData as RestRecordingData
import kotlinx.serialization.Serializable

@Serializable
data class RecordingsResponseData(
    val filter: RecordingsFilterData,
    val sort: RecordingsSortData,
    val paging: PagingResponseData,
    val records: List<RestRecordingData>,
)
