// Written from its caller (AuthRepository.registerWithGrpc): the session-store update that installs a fresh session.
package sessionedit

import session.SessionBuilder
import session.SessionData
import session.SessionExpiry

/**
 * DataStore transform: stores [sessionToken] as the session key, the server's [durableSession]
 * JSON, the token's fingerprint [tokenKey] and the sign-in time from [sessionExpiry]'s clock.
 */
class SessionUpdate(
    private val sessionToken: String,
    private val sessionExpiry: SessionExpiry,
    private val durableSession: String,
    private val tokenKey: String,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(current: Any?): Any? {
        val builder = (current as SessionData).toBuilder() as SessionBuilder
        builder.setKey(sessionToken)
        builder.setSignedInAtMs(sessionExpiry.clock.millis())
        builder.setSessionDataJson(durableSession)
        builder.setAuthFingerprint(tokenKey)
        return builder.build()
    }
}
