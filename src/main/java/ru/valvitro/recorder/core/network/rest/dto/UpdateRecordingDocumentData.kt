/*
 * Serializable body carrying a recording document's name, content and type, each defaulting to
 * null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRecordingDocumentData(
    val name: String? = null,
    val content: String? = null,
    val type: String? = null,
)
