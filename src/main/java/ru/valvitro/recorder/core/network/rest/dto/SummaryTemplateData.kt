/*
 * Holds one summary template decoded from JSON; every field is required.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class SummaryTemplateData(
    val id: String,
    val name: String,
    val description: String,
)
