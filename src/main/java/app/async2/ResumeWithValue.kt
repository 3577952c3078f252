/*
 * Resumes a held continuation successfully with the stored result, but only while it is still
 * active. Both kind branches behave alike, and invoke always returns Unit.
 */
package app.async2

import callback.ContinuationHolder

internal class ResumeWithValue(
	private val continuation: ContinuationHolder,
	private val result: Any?,
	private val kind: Int,
) : () -> Any {

	override fun invoke(): Any {
		when (kind) {
			0 -> {
				val pending = continuation.continuation
				if (pending.isActive) {
					pending.resumeWith(Result.success(result))
				}
				return Unit
			}
			else -> {
				val pending = continuation.continuation
				if (pending.isActive) {
					pending.resumeWith(Result.success(result))
				}
				return Unit
			}
		}
	}
}
