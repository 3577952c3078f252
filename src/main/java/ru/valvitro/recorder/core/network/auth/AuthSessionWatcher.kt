@file:JvmName("AuthSessionWatcherKt")

package ru.valvitro.recorder.core.network.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import session.SessionExpiry
import session.SessionRecord

/**
 * Reads the stored session's JSON payload; keys the payload has beyond SessionDataLite's are
 * ignored.
 */
@JvmField
val sessionJson: Json = Json { ignoreUnknownKeys = true }

/**
 * Keeps [store]'s two flows in step with the stored session: state gets the record's selected
 * account id as stored, events the account id read from the session's JSON payload.
 */
class AuthSessionWatcher(
    private val sessionExpiry: SessionExpiry,
    private val store: AuthSessionStore,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sessionExpiry.sessionFlow.collect { value ->
            val record = value as SessionRecord?
            // The raw id comes straight from the record, while the second flow is parsed from the
            // session JSON and may be null even when this one is set.
            store.mutableState.value = record?.selectedAccountId
            store.mutableEvents.value = selectedAccountIdFrom(record)
        }
    }
}

/**
 * Account id from the session payload; null when the payload is missing, blank, unparsable or the
 * id is zero.
 */
private fun selectedAccountIdFrom(record: SessionRecord?): Long? {
    if (record == null) return null
    if (record.sessionDataJson.isBlank()) return null
    return try {
        val data = AuthSessionStore.logger.decodeFromString(SessionDataLite.serializer(), record.sessionDataJson)
        // A zero id counts as no account; a top-level 0 does not fall back to account.account_id.
        (data.accountId ?: data.account?.accountId)?.takeIf { it != 0L }
    } catch (e: Exception) {
        null
    }
}
