package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Entries are folders and recordings; an absent key decodes as null, not an empty list.
 */
@Serializable
data class FavoritesData(
    val folders: List<FolderData>? = null,
    val recordings: List<RecordingData>? = null,
)
