/*
 * Holds the language choices from JSON, with allowLanguageChange false when its key is absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeLanguageData(
    val languages: List<String>? = null,
    @SerialName("allow_language_change") val allowLanguageChange: Boolean? = false,
)
