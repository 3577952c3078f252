/*
 * Models a recursive folder tree; each node nests its child nodes.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nodes without children decode as null.
 */
@Serializable
data class FolderTreeNode(
    @SerialName("folder_id") val folderId: Long,
    val name: String,
    val path: String,
    val level: Long,
    val children: List<FolderTreeNode>? = null
)
