/*
 * Pairs a document slug with its new order as a serializable JSON object.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class DocumentOrderUpdate(
    val slug: String,
    val order: Long,
)
