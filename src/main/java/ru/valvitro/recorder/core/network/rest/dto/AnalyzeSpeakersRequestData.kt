/*
 * Forms the JSON body that asks for speaker analysis of one recording, with a speaker count for
 * each channel.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.Diarization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last three fields default to null; with default Json settings, any left unset are omitted
 * from the encoded body.
 */
@Serializable
internal data class AnalyzeSpeakersRequestData(
    @SerialName("account_id") val accountId: Long,
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("speakers_by_channel") val speakersByChannel: List<SpeakersCount>,
    @SerialName("src_document_slug") val srcDocumentSlug: String? = null,
    @SerialName("type") val type: Diarization? = null,
    @SerialName("notification_id") val notificationId: Long? = null,
)
