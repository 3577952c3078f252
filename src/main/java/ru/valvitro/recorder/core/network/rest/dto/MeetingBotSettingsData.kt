package ru.valvitro.recorder.core.network.rest.dto

import app.dto.MeetingBot
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Настройки бота для встреч. */
@Serializable
data class MeetingBotSettingsData(
    @SerialName("meeting_platform")
    val meetingPlatform: MeetingBot,
    @SerialName("has_user_token")
    val hasUserToken: Boolean,
    @SerialName("has_system_default")
    val hasSystemDefault: Boolean,
    @SerialName("manager_available")
    val managerAvailable: Boolean,
    @SerialName("folder_id")
    val folderId: Long? = null,
    @SerialName("folder_path")
    val folderPath: String? = null
)
