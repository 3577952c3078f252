/*
 * Minimal serializable session shape with an optional top-level account_id and an optional nested
 * account, each null when missing.
 */
package ru.valvitro.recorder.core.network.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.valvitro.recorder.core.network.auth.SelectedAccountProviderImpl.SessionDataLite")
internal data class SessionDataLite(
    @SerialName("account_id") val accountId: Long? = null,
    val account: AccountLite? = null
)
