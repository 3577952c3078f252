/*
 * Wraps a single required text string as a serializable JSON object.
 */
package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.Serializable

@Serializable
internal data class SpeechToTextResultData(
    val text: String,
)
