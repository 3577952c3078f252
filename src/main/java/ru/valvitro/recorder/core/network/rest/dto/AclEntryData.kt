/*
 * Holds one access-control entry exchanged as JSON under snake_case keys.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.AclPermission
import app.dto.AclSubject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing subject_id decodes as 0, while an explicit null stays null.
 */
@Serializable
data class AclEntryData(
    @SerialName("subject_type") val subjectType: AclSubject,
    @SerialName("permission") val permission: AclPermission,
    @SerialName("subject_id") val subjectId: Long? = 0L,
)
