package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * View of a shared folder: the shared link, its root folder and the
 * currently shown folder with its contents.
 *
 * `parents / subfolders / recordings` may be `null`; they default to
 * `null` when absent from the payload.
 */
@Serializable
public data class SharedFolderViewData(
    @SerialName("shared_link")
    val sharedLink: SharedLinkData,
    @SerialName("root_folder_id")
    val rootFolderId: Long,
    @SerialName("source_account_id")
    val sourceAccountId: Long,
    @SerialName("folder")
    val folder: FolderData,
    @SerialName("parents")
    val parents: List<FolderPathItem>? = null,
    @SerialName("subfolders")
    val subfolders: List<FolderData>? = null,
    @SerialName("recordings")
    val recordings: List<RecordingData>? = null,
)
