@file:JvmName("AuthSessionWatcherKt")

package ru.valvitro.recorder.core.network.auth

import kotlinx.serialization.json.Json

/**
 * Reads the stored session's JSON payload; keys the payload has beyond SessionDataLite's are
 * ignored.
 */
@JvmField
val sessionJson: Json = Json { ignoreUnknownKeys = true }
