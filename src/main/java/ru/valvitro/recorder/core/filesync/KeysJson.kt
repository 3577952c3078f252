package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.Serializable

/**
 * A document without "accounts" decodes to an empty String-to-String map.
 */
@Serializable
data class KeysJson(
    val accounts: Map<String, String> = emptyMap(),
)
