/*
 * Serializable version and build details of a component, with snake_case JSON keys mapped onto
 * camelCase properties through SerialName.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionData(
    val component: String? = "",
    @SerialName("build_date")
    val buildDate: String? = "",
    @SerialName("commit_hash")
    val commitHash: String? = "",
    val branch: String? = "",
    val profile: String? = "",
    @SerialName("instance_id")
    val instanceId: String? = "",
    @SerialName("host_id")
    val hostId: String? = "",
)
