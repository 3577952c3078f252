/*
 * A failure result that carries the exception which broke the transport. Equality and hash follow
 * the cause, and Throwable itself compares by identity.
 */
package app.transport

class TransportFailure(cause: Exception) : ResultState {
    @JvmField val cause: Throwable = cause

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransportFailure) return false
        return cause.equals(other.cause)
    }

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "Transport(cause=$cause)"
}
