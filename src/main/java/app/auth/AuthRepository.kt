/*
 * Signs a recorder in and keeps its session. An email login over REST yields a temporary token,
 * which sits in the shared TokenHolder only long enough to create a recorder session. The
 * recorder's own token is then checked over gRPC and saved. Every public entry point runs under
 * one Mutex, so logins, direct registrations and logouts never interleave their writes to
 * sessionExpiry.store. Each successful write is followed by an emit on eventHub.changes. Failures
 * come back as result values rather than thrown exceptions, except coroutine cancellation, which
 * is rethrown.
 */
package app.auth

import android.util.Log
import api.SettingsApi
import api.UploadApi
import app.collectors.EventHub
import app.collectors.TokenInterceptor
import app.navigation.MappedFlow
import app.transport.GrpcCheckResult
import app.transport.GrpcOk
import app.transport.GrpcRejected
import app.transport.InvalidCredentials
import app.transport.LoggedIn
import app.transport.ResultState
import app.transport.Transport
import app.transport.TransportFailure
import auth.TokenHolder
import galsaria.CcRecorder
import galsaria.RecorderGrpcKt
import device.DeviceInfo
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import ru.valvitro.recorder.core.network.rest.dto.CreateRecorderSessionData
import ru.valvitro.recorder.core.network.rest.dto.LoginEmailData
import ru.valvitro.recorder.core.network.rest.dto.RecorderSessionCreatedData
import ru.valvitro.recorder.core.network.rest.dto.RecorderVersionData
import session.SessionExpiry
import sessionclear.SessionLogout
import sessionedit.SessionUpdate

class AuthRepository(
    private val sessionExpiry: SessionExpiry,
    private val grpcStub: RecorderGrpcKt.RecorderCoroutineStub,
    private val eventHub: EventHub,
    private val deviceInfo: DeviceInfo,
    private val action: SettingsApi,
    private val recorderApi: UploadApi,
    private val tokenHolder: TokenHolder,
) : AccountRepository {

    private val mutex = Mutex()

    val authFlow = MappedFlow(sessionExpiry.sessionFlow, 1)

    /**
     * Registers an already issued recorder token through the same gRPC check as a login, under the
     * lock, and passes its GrpcOk, GrpcRejected or Transport result through unchanged.
     */
    override suspend fun registerRecorder(token: String): GrpcCheckResult =
        mutex.withLock { registerWithGrpc(token) }

    override suspend fun loginAndCreateSession(email: String, password: String): ResultState =
        mutex.withLock {
            val sessionToken = try {
                val loginResponse = action.loginEmail(LoginEmailData(email = email, password = password))
                val code = loginResponse.code()
                if (!loginResponse.isSuccessful) {
                    Log.i(
                        "AuthRepository",
                        "login-email failed code=$code",
                    )
                    // Only a 403 maps to InvalidCredentials; any other non-success status, such as
                    // 500, becomes a TransportFailure wrapping the HTTP response.
                    return@withLock when (code) {
                        403 -> InvalidCredentials
                        else -> TransportFailure(HttpException(loginResponse))
                    }
                }
                loginResponse.body()?.sessionToken
                    ?: return@withLock TransportFailure(
                        IllegalStateException("login-email response carries no session_token"),
                    )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the caller's coroutine stops the login instead of
                // being swallowed by the broad Exception catch below.
                throw e
            } catch (e: Exception) {
                Log.w("AuthRepository", "login-email transport failure: ${e.javaClass.simpleName}")
                return@withLock TransportFailure(e)
            }
            // Install the temp token so the next api-call carries it …
            tokenHolder.token.set(sessionToken)
            val recorderSession: RecorderSessionCreatedData = try {
                // The inner try turns every failure into a TransportFailure after closing the
                // temporary session. The outer finally clears the token on every exit, early
                // returns included.
                val created = try {
                    val sessionResponse = recorderApi.createRecorderSession(
                        CreateRecorderSessionData(
                            version = RecorderVersionData(os = deviceInfo.os),
                        ),
                    )
                    if (!sessionResponse.isSuccessful) {
                        Log.w(
                            "AuthRepository",
                            "create recorder-session failed code=${sessionResponse.code()}",
                        )
                        logoutTempSession()
                        return@withLock TransportFailure(HttpException(sessionResponse))
                    }
                    sessionResponse.body() ?: run {
                        logoutTempSession()
                        return@withLock TransportFailure(
                            IllegalStateException("recorder-session response has no body"),
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w(
                        "AuthRepository",
                        "create recorder-session transport failure: ${e.javaClass.simpleName}",
                    )
                    logoutTempSession()
                    return@withLock TransportFailure(e)
                }
                // This runs while the temporary token is still installed, because the finally
                // block only clears it afterwards.
                logoutTempSession()
                created
            } finally {
                // … and ALWAYS clear it again, before the fresh token is installed.
                tokenHolder.token.set(null)
            }
            // Even after the REST steps succeed, the login counts only once the fresh recorder
            // token passes the gRPC check and is stored. A rejection and a transport error both
            // surface as TransportFailure.
            return@withLock when (val check = registerWithGrpc(recorderSession.sessionToken)) {
                GrpcOk -> LoggedIn
                GrpcRejected -> TransportFailure(
                    IllegalStateException(
                        "fresh recorder token rejected by gRPC check",
                    ),
                )
                else -> TransportFailure((check as Transport).cause)
            }
        }

    /**
     * Callers hold the mutex. The client info goes out with the token attached by TokenInterceptor
     * and a 15 second deadline. Status exceptions become Transport, a reply with ok false becomes
     * GrpcRejected, and only an accepted reply reaches the store.
     */
    private suspend fun registerWithGrpc(token: String): GrpcCheckResult {
        val info = CcRecorder.ClientInfoProto.newBuilder()
            .setInstanceName("cc-android")
            .setVersion(
                CcRecorder.VersionInfoProto.newBuilder()
                    .setOs(deviceInfo.os)
                    .setBuildNumber("473")
                    .setBuildDate("2026-08-25T20:39:28Z")
                    .build(),
            )
            .build()
        val ok = try {
            grpcStub
                .withInterceptors(TokenInterceptor(token))
                .withDeadlineAfter(15, TimeUnit.SECONDS)
                .check(info)
        } catch (e: StatusException) {
            return Transport(e)
        } catch (e: StatusRuntimeException) {
            return Transport(e)
        }
        if (!ok.ok) return GrpcRejected
        val sessionDataJson = ok.sessionDataJson
        // Key for the token: first 16 hex chars of its SHA-256 digest.
        val digest = MessageDigest.getInstance("SHA-256").digest(token.toByteArray(Charsets.UTF_8))
        // Each byte yields two digits from its high and low nibble. The masks handle negative
        // bytes: 0xA7 becomes -89 as an Int, and ushr 4 with and 0xf gives index 10, while and 0xf
        // alone gives index 7.
        val hex = StringBuilder(digest.size * 2)
        for (byte in digest) {
            hex.append(HEX_DIGITS[(byte.toInt() ushr 4) and 0xf])
            hex.append(HEX_DIGITS[byte.toInt() and 0xf])
        }
        // 16 hex characters cover the first 8 of the digest's 32 bytes.
        val tokenKey = hex.substring(0, 16)
        sessionExpiry.store.updateData(
            SessionUpdate(
                sessionToken = token,
                sessionExpiry = sessionExpiry,
                durableSession = sessionDataJson,
                tokenKey = tokenKey,
            ),
        )
        // Emitted only after updateData returns, so listeners reloading on the signal read the new
        // session.
        eventHub.changes.emit(Unit)
        return GrpcOk
    }

    override suspend fun logout() {
        mutex.withLock {
            // Logout only writes a SessionLogout update to the local store and notifies listeners;
            // no REST logout request is made here.
            sessionExpiry.store.updateData(SessionLogout())
            eventHub.changes.emit(Unit)
        }
    }

    /**
     * Best-effort server logout of the temporary session. Failures are logged and dropped so they
     * never replace the result the caller is about to return.
     */
    private suspend fun logoutTempSession() {
        try {
            action.logout()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("AuthRepository", "temp-session logout failed (ignored): ${e.javaClass.simpleName}")
        }
    }
}
