/*
 * Request body for creating a folder by name, with JSON keys parent_id, parent_path and
 * encryption_key_name; parentPath defaults to "/".
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateFolderData(
    val name: String,
    @SerialName("parent_id")
    val parentId: Long? = null,
    @SerialName("parent_path")
    val parentPath: String? = "/",
    @SerialName("encryption_key_name")
    val encryptionKeyName: String? = null,
) {
    /**
     * Takes the parent id first, and leaves parentPath at "/": CreateFolderData(5, "Docs") gives
     * parentId 5 and parentPath "/".
     */
    constructor(parentId: Long?, name: String) : this(
        name = name, encryptionKeyName = null,
        parentId = parentId,
    )
}
