/*
 * Holds one account record decoded from JSON through kotlinx.serialization, with each @SerialName
 * mapping a snake_case key to a camelCase property; dates and plan identifiers stay as raw strings
 * and are never parsed here.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five properties have no default, so decoding fails when their keys are absent; the
 * rest fall back when missing (active to true, the four blocked flags to false), yet an explicit
 * JSON null still yields null.
 */
@Serializable
data class AccountData(
    @SerialName("account_id")
    val accountId: Long,
    val name: String,
    @SerialName("root_folder_id")
    val rootFolderId: Long,
    @SerialName("service_plan_id")
    val servicePlanId: String,
    @SerialName("service_plan_activation_date")
    val servicePlanActivationDate: String,
    @SerialName("organization_id")
    val organizationId: Long? = null,
    @SerialName("organization_name")
    val organizationName: String? = null,
    @SerialName("owner_user_id")
    val ownerUserId: Long? = null,
    @SerialName("owner_email")
    val ownerEmail: String? = null,
    @SerialName("owner_username")
    val ownerUsername: String? = null,
    val active: Boolean? = true,
    @SerialName("next_action_date")
    val nextActionDate: String? = null,
    @SerialName("next_action_type")
    val nextActionType: String? = null,
    @SerialName("pending_plan_id")
    val pendingPlanId: String? = null,
    @SerialName("processing_blocked")
    val processingBlocked: Boolean? = false,
    @SerialName("upload_blocked")
    val uploadBlocked: Boolean? = false,
    @SerialName("ai_blocked")
    val aiBlocked: Boolean? = false,
    @SerialName("recognition_api_blocked")
    val recognitionApiBlocked: Boolean? = false,
    @SerialName("created_at")
    val createdAt: String? = null,
)
