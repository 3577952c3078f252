package ru.valvitro.recorder.core.network.rest.dto

import ru.valvitro.recorder.core.network.rest.dto.ManualTranscriptionItemData as ManualTranscription
import kotlinx.serialization.Serializable

/** Список записей ручной транскрипции. */
@Serializable
data class ManualTranscriptionListData(
    val items: List<ManualTranscription>
)
