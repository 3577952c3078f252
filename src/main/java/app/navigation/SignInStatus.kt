// Written from their callers (SignInContent's status surface; NavFlowCollector.java extends SignInStatus):
// the state of the browser sign-in's key check.
package app.navigation

/** Where the check of a browser sign-in key stands. */
interface SignInStatus

/** No key is being checked; the screen offers the browser sign-in. */
object IdleStatus : SignInStatus

/** A key from the deep link is being checked. */
object ValidatingStatus : SignInStatus

/** The check failed; [InvalidCredentialsStatus] when the server refused the key. */
interface FailedStatus : SignInStatus

/** The server refused the key. */
object InvalidCredentialsStatus : FailedStatus

/** The key could not be checked (network or server error). */
class TransportFailedStatus(@JvmField val cause: Throwable) : FailedStatus
