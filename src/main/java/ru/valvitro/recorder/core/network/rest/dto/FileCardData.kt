/*
 * Carries a schema version plus optional recording and document cards for JSON serialization.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as schema version 1 and null cards; an explicit null stays null.
 */
@Serializable
data class FileCardData(
    @SerialName("schema_version") val schemaVersion: Long? = 1L,
    @SerialName("recording") val recording: RecordingCardData? = null,
    @SerialName("document") val document: DocumentCardData? = null,
)
