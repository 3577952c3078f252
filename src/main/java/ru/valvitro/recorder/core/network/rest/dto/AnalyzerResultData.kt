/*
 * Holds one analyzer result for a recording, with its payload as a string keyed by data_key.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, recording_file_id must be present in the input, though its value may
 * be null.
 */
@Serializable
internal data class AnalyzerResultData(
    @SerialName("id") val id: Long,
    @SerialName("account_id") val accountId: Long,
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("recording_file_id") val recordingFileId: Long?,
    @SerialName("data_key") val dataKey: String,
    @SerialName("data") val data: String,
)
