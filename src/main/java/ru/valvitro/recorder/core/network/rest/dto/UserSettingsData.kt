/*
 * Holds optional user defaults for languages; an absent default_allow_language_change decodes as
 * false, and an absent default_languages decodes as null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsData(
    @SerialName("default_languages")
    val defaultLanguages: List<String>? = null,
    @SerialName("default_allow_language_change")
    val defaultAllowLanguageChange: Boolean? = false
)
