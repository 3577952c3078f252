// Written from its callers (the interface app/auth/AuthRepository.kt implements; RecorderViewModel holds it as `sink`).
package app.auth

import app.transport.GrpcCheckResult
import app.transport.ResultState

/** The sign-in side of the account: register a recorder token, sign in by e-mail, sign out. */
interface AccountRepository {
    suspend fun registerRecorder(token: String): GrpcCheckResult

    suspend fun loginAndCreateSession(email: String, password: String): ResultState

    suspend fun logout()
}
