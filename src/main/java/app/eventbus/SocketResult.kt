package app.eventbus

/**
 * How one event-bus connection ended: the socket was closed with a close code ([Closed]), or it
 * failed ([Failure]). Not sealed, because Closed is a Java class.
 */
interface SocketResult

/**
 * The socket failed; [code] is the HTTP status of the handshake response, or null when there was
 * none (a network error).
 */
data class Failure(val code: Int?) : SocketResult
