/*
 * Serializable text segment with a start and optional end; missing keys take defaults.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.Serializable

@Serializable
data class RecordingFileSegment(
    val start: Double = 0.0,
    val end: Double? = null,
    val text: String = "",
    val speaker: String? = null,
    val channel: String? = null,
)
