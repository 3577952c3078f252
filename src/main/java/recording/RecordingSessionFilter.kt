// analyzeOrNotAuthenticated, which RecordingStore.stream combines with and which the tree lacks.
package recording

import session.SessionRecord

/**
 * The stored entries the signed-in account may see: none without a session (the session flow gives
 * a SessionRecord or null), else those written under its fingerprint and those written before any
 * fingerprint was known.
 */
internal fun analyzeOrNotAuthenticated(
    records: List<RecordingRecord>,
    session: Any?,
): List<RecordingRecord> =
    if (session !is SessionRecord) {
        emptyList()
    } else {
        records.filter { it.authFingerprint.isEmpty() || it.authFingerprint == session.authFingerprint }
    }
