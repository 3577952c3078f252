package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Entries stay raw JsonElement; an absent key decodes as null, not an empty list.
 */
@Serializable
data class FavoritesData(
    val folders: List<JsonElement>? = null,
    val recordings: List<JsonElement>? = null,
)
