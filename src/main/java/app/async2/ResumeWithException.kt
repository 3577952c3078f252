/*
 * Resumes a held continuation with a failure carrying the stored exception, but only while it is
 * still active. Both kind branches do the same, and invoke always returns Unit.
 */
package app.async2

import callback.ContinuationHolder

internal class ResumeWithException(
	private val continuation: ContinuationHolder,
	private val exception: Throwable,
	private val kind: Int,
) : () -> Any {

	override fun invoke(): Any {
		when (kind) {
			0 -> {
				val pending = continuation.continuation
				if (pending.isActive) {
					pending.resumeWith(Result.failure(exception))
				}
				return Unit
			}
			else -> {
				val pending = continuation.continuation
				if (pending.isActive) {
					pending.resumeWith(Result.failure(exception))
				}
				return Unit
			}
		}
	}
}
