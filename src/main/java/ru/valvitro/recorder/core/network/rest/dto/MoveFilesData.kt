package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Перемещение файлов в папку. */
@Serializable
data class MoveFilesData(
    @SerialName("file_ids") val fileIds: List<Long>,
    @SerialName("target_folder_id") val targetFolderId: Long,
    @SerialName("acknowledge_acl_change") val acknowledgeAclChange: Boolean? = false,
)
