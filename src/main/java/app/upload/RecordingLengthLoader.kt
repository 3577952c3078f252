/*
 * Returns the repository's active account id if set, otherwise the selected account id from the
 * first emitted session, or null.
 */
package app.upload

import app.chat.UserRepository
import session.SessionExpiry
import session.SessionRecord
import kotlinx.coroutines.flow.firstOrNull

class RecordingLengthLoader(
	val userRepository: UserRepository,
	val sessionDataSource: SessionExpiry,
) {

	suspend fun fetchDuration(): Long? {
		val cached = userRepository.activeAccountId.value as Long?
		if (cached != null) return cached

		val session = sessionDataSource.sessionFlow.firstOrNull() as SessionRecord?
		return session?.selectedAccountId
	}
}
