package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Перемещение записей и/или папок. */
@Serializable
data class MoveRecordingsFoldersData(
    @SerialName("target_folder_id") val targetFolderId: Long,
    @SerialName("recording_ids") val recordingIds: List<Long>? = null,
    @SerialName("folder_ids") val folderIds: List<Long>? = null,
    @SerialName("target_account_id") val targetAccountId: Long? = null,
    @SerialName("acknowledge_acl_change") val acknowledgeAclChange: Boolean? = false,
)
