/*
 * Serializable body for a named recording document; type defaults to "md" and order to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateRecordingDocumentData(
    val name: String,
    val content: String,
    val type: String? = "md",
    val order: Long? = null,
)
