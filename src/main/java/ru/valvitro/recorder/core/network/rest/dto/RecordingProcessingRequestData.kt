/*
 * Request body asking to process one recording of an account, with optional source document and
 * summary settings.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, fields left at their null default are omitted from the encoded body.
 */
@Serializable
data class RecordingProcessingRequestData(
    @SerialName("account_id") val accountId: Long,
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("src_document_slug") val srcDocumentSlug: String? = null,
    @SerialName("summary_format") val summaryFormat: String? = null,
    @SerialName("summary_template") val summaryTemplate: String? = null,
)
