/*
 * Minimal serializable account record that reads only an optional account_id, which is null when
 * absent.
 */
package ru.valvitro.recorder.core.network.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.valvitro.recorder.core.network.auth.SelectedAccountProviderImpl.AccountLite")
internal data class AccountLite(@SerialName("account_id") val accountId: Long? = null)
