/*
 * Serializable body renaming a speaker; both names are required, non-null strings sent as old_name
 * and new_name.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSpeakerData(
    @SerialName("old_name") val oldName: String,
    @SerialName("new_name") val newName: String,
)
