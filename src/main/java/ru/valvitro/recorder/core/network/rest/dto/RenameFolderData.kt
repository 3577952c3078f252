/*
 * Serializable wrapper that holds only the new folder name, which has no default and so is
 * required.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class RenameFolderData (
    val name: String
)
