package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.Serializable

/**
 * Account id → key name → Base64 key. A document without "accounts" decodes to an empty map.
 */
@Serializable
data class KeysJson(
    val accounts: Map<String, Map<String, String>> = emptyMap(),
)
