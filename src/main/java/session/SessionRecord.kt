/*
 * Immutable record of one session: its key, sign-in time, JSON data and optional account
 * selection.
 */
package session

data class SessionRecord(
    val key: String,
    val signedInAtMs: Long,
    val sessionDataJson: String,
    val authFingerprint: String,
    val permissionsScreenSeen: Boolean,
    val selectedAccountId: Long?,
)
