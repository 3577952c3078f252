// R8-merged single-upstream Flow operators chosen by an int kind (the tree also names it app.flow.k0_2); only kind 9 here.
package cb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.SessionData
import session.SessionRecord

/**
 * Collects [upstream] and hands each value on, mapped as [kind] says. Kind 9 (SessionExpiry's
 * session flow) maps the stored SessionData to a SessionRecord, as app.flow.SwitchingMapper case 17
 * does.
 */
class k0_2(
    @JvmField val upstream: Flow<*>,
    @JvmField val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> upstream.collect { value ->
                val sessionData = value as SessionData
                // An empty key means there is no stored session; a selectedAccountId of 0 means
                // no account is selected.
                collector.emit(
                    if (sessionData.key.length != 0) {
                        SessionRecord(
                            sessionData.key,
                            sessionData.signedInAtMs,
                            sessionData.sessionDataJson,
                            sessionData.authFingerprint,
                            sessionData.permissionsScreenSeen,
                            sessionData.selectedAccountId.takeIf { it != 0L },
                        )
                    } else {
                        null
                    },
                )
            }
            else -> throw IllegalArgumentException("Unknown flow kind: $kind")
        }
    }
}
