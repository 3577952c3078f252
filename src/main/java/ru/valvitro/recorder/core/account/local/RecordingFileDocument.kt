/*
 * Serializable document entry; each field has a default, so absent JSON keys still decode.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.Serializable

@Serializable
data class RecordingFileDocument(
    val slug: String = "",
    val role: String? = null,
    val name: String = "",
    val format: String = "",
    val order: Int = 0,
    val content: String = "",
)
