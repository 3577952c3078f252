// Written from their callers (AuthRepository, MappedFlow's session mapping, SignedIn.java, Transport.java):
// the results of the gRPC check and of the e-mail login, and the signed-in state.
package app.transport

/** What the gRPC `check` of a recorder token gave: [GrpcOk], [GrpcRejected] or a [Transport] error. */
interface GrpcCheckResult

object GrpcOk : GrpcCheckResult

object GrpcRejected : GrpcCheckResult

/** An error of the auth calls; [Transport] (a gRPC status failure) is one. */
interface AuthError : GrpcCheckResult

/** What an e-mail login gave: [LoggedIn], [InvalidCredentials] or a [TransportFailure]. */
interface ResultState

object LoggedIn : ResultState

object InvalidCredentials : ResultState

/** Whether a session is stored: [SignedIn] with its key, or [SignedOut]. */
interface AuthState

object SignedOut : AuthState
