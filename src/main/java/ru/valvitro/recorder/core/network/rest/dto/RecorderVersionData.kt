/*
 * Describes a recorder build, where every field is optional and decodes to null when its JSON key
 * is absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The build date is kept as a plain string, not a parsed time.
 */
@Serializable
data class RecorderVersionData(
    val os: String? = null,
    @SerialName("build_number")
    val buildNumber: String? = null,
    @SerialName("build_date")
    val buildDate: String? = null,
) {
    // Fills in this build's number and date
    constructor(os: String?) : this(os, "473", "2026-08-25T20:39:28Z")
}
