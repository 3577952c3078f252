/*
 * Describes an available update, decoded by kotlinx.serialization from snake_case keys; each field
 * has a default, so a missing key yields an empty string or zero instead of failing.
 */
package ru.valvitro.recorder.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateManifest(
    val version: String = "",
    @SerialName("build_number") val buildNumber: Long = 0L,
    @SerialName("build_date") val buildDate: String = "",
    @SerialName("package_url") val url: String = "",
    @SerialName("package_size") val sizeBytes: Long = 0L,
    @SerialName("package_sha256") val sha256: String = "",
    @SerialName("min_build_number") val minBuildNumber: Long = 0L,
)
