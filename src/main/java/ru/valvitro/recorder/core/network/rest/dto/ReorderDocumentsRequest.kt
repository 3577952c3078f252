/*
 * Serializable list of document order updates, where DocumentOrderUpdate is imported under the
 * alias RestDocumentData.
 */
package ru.valvitro.recorder.core.network.rest.dto

import ru.valvitro.recorder.core.network.rest.dto.DocumentOrderUpdate as RestDocumentData
import kotlinx.serialization.Serializable

@Serializable
data class ReorderDocumentsRequest(
    val updates: List<RestDocumentData>
)
