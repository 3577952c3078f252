/*
 * Handler that ignores the given Throwable and always throws IllegalStateException.
 */
package app.executor

object ErrorRethrower : (Throwable) -> Nothing {
    override fun invoke(error: Throwable): Nothing {
        throw IllegalStateException("Error not implemented")
    }
}
