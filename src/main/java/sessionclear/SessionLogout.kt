// Written from its caller (AuthRepository.logout): the session-store update that ends the session.
package sessionclear

import session.SessionBuilder
import session.SessionData

/**
 * DataStore transform: empties the session key (which the session flow reads as "no session"),
 * its JSON, fingerprint, sign-in time and selected account; whether the permissions screen was
 * seen belongs to the device and stays.
 */
class SessionLogout : suspend (Any?) -> Any? {
    override suspend fun invoke(current: Any?): Any? {
        val builder = (current as SessionData).toBuilder() as SessionBuilder
        builder.setKey("")
        builder.setSessionDataJson("")
        builder.setAuthFingerprint("")
        builder.setSignedInAtMs(0L)
        builder.clearSelectedAccountId()
        return builder.build()
    }
}
