package recording

/**
 * Persisted as "FAILED", with the reason restored from lastErrorMessage.
 */
data class FailedStatus(
    val reason: String,
) : Status {
    override fun toString(): String = "Failed(reason=$reason)"
}
