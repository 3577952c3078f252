// Missing from the tree, written from UploadCoordinator's calls: the signed-in session as the coordinator reads it
// (`session.account`), from SessionExpiry's session flow.
package app.upload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import session.SessionExpiry
import session.SessionRecord

/** The stored session, or null when nobody is signed in. */
internal val SessionExpiry.account: Flow<SessionRecord?>
    get() = sessionFlow.map { it as SessionRecord? }

/** Starts the upload service when work is queued (ServiceStarterCoroutine's kind 0). */
internal suspend fun UploadCoordinator.ensureUploadServiceRunning() = ServiceStarterCoroutine(0, this).run()
