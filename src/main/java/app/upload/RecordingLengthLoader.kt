package app.upload

import app.chat.UserRepository
import session.SessionExpiry

class RecordingLengthLoader(
	val userRepository: UserRepository,
	val sessionDataSource: SessionExpiry,
) {

	suspend fun fetchDuration(): Long? {
		// A non-null value that is not a Long throws here.
		val cached = userRepository.cache.errorFlow.value as Long?
		if (cached != null) return cached

		// Falls back to selectedAccountId; null when there is no session.
		val session = cb.y0_2.m(sessionDataSource.sessionFlow)
		return session?.selectedAccountId
	}
}
