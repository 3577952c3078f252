package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

/** Список записей ручной транскрипции. */
@Serializable
data class ManualTranscriptionListData(
    val items: List<ManualTranscription>
)
