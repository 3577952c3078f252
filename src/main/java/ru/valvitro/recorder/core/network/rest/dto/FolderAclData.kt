/*
 * Holds a folder's access-control record, decoded by kotlinx.serialization from snake_case JSON
 * keys, with the folder's own and inherited source folders and optional lists of entries, members
 * and user groups.
 */
package ru.valvitro.recorder.core.network.rest.dto

import ru.valvitro.recorder.core.network.rest.dto.AclEntryData as PropertyEntryData
import ru.valvitro.recorder.core.network.rest.dto.AclUserGroupData as UsergroupData
import ru.valvitro.recorder.core.network.rest.dto.MemberAccessData as MemberData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five fields without defaults must be present or decoding fails; absent list and
 * inherited-source keys decode as null, while an absent can_manage becomes false.
 */
@Serializable
data class FolderAclData(
    @SerialName("folder_id")
    val folderId: Long,
    @SerialName("is_own")
    val isOwn: Boolean,
    @SerialName("is_default")
    val isDefault: Boolean,
    @SerialName("source_folder_id")
    val sourceFolderId: Long,
    @SerialName("source_folder_path")
    val sourceFolderPath: String,
    @SerialName("inherited_source_folder_id")
    val inheritedSourceFolderId: Long? = null,
    @SerialName("inherited_source_folder_path")
    val inheritedSourceFolderPath: String? = null,
    @SerialName("entries")
    val propertyEntries: List<PropertyEntryData>? = null,
    @SerialName("members")
    val members: List<MemberData>? = null,
    @SerialName("usergroups")
    val usergroups: List<UsergroupData>? = null,
    @SerialName("can_manage")
    val canManage: Boolean? = false,
)
