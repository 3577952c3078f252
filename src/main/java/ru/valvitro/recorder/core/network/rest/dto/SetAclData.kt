package ru.valvitro.recorder.core.network.rest.dto

import ru.valvitro.recorder.core.network.rest.dto.AclEntryData as PropertyEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ACL entries to set on a resource.
 */
@Serializable
data class SetAclData(
    /** ACL entries for the resource. */
    @SerialName("entries")
    val propertyEntries: List<PropertyEntry>? = null,
    /** Whether the ACL should be applied forcibly. */
    val force: Boolean? = false,
)
