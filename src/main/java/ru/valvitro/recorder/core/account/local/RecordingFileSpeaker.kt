/*
 * Serializable speaker record whose fields both have defaults, so input lacking either one still
 * decodes.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.Serializable

@Serializable
data class RecordingFileSpeaker(val id: String = "", val name: String? = null)
