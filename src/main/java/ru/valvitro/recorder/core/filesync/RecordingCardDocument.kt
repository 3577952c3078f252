/*
 * Serializable description of one document listed in a recording card.
 */
package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to the declared defaults, and only role may be null.
 */
@Serializable
internal data class RecordingCardDocument(
    val slug: String = "",
    val role: String? = null,
    val name: String = "",
    val format: String = "",
    val order: Int = 0,
)
