/*
 * Serializable navigation key carrying optional file and folder ids, each null unless given.
 */
package ru.valvitro.recorder.ui.nav

import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey as h_2

@Serializable
data class NoteEditor(
    val fileId: Long? = null,
    val folderId: Long? = null,
) : h_2
