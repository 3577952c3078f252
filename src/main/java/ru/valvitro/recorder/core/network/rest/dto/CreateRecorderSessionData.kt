/*
 * Serializable request body that names the recorder and may carry its version, which defaults to
 * null when omitted.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRecorderSessionData(
    @SerialName("recorder_name") val recorderName: String,
    val version: RecorderVersionData? = null,
) {
    /**
     * Callers that pass only a version get the fixed recorder name "cc-android".
     */
    constructor(version: RecorderVersionData?) : this("cc-android", version)
}
