package app.chat

import android.util.Log
import app.dto.SharedLinkType
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import app.ui.support.ViewHelpers

/**
 * Polls [recordingId] until the coroutine is cancelled. Fast mode (3 s) is used during
 * the first minute of polling as long as [LiveTranscriptionRepository.hasNewSegments]
 * is not set; otherwise polling falls back to slow mode (30 s).
 */
suspend fun LiveTranscriptionRepository.pollRecording(recordingId: Long, accountId: Long) {
    // Counts only time spent in fast mode, so slow intervals never use up the one-minute budget.
    var fastPollElapsed = 0L
    while (coroutineContext.isActive) {
        fetchRecording(recordingId, accountId)
        val useFast = !hasNewSegments && fastPollElapsed < 60_000L
        val interval = if (useFast) 3_000L else 30_000L
        // Advancing only on fast polls ends fast mode after 20 polls (20 × 3 s = 60 s). It resumes
        // if hasNewSegments clears before then.
        if (useFast) fastPollElapsed += interval
        delay(interval)
    }
}

/**
 * Returns the URL of a public folder link. An existing public link without an expiry,
 * or with an expiry still in the future, is reused; otherwise a new link is created.
 */
suspend fun SharingRepository.shareFolder(accountId: Long): Result<String> {
    // Suspends until the session emits a non-null user id.
    val now = session.userId.filterNotNull().first()

    // A null expiry counts as never expiring. An expiry that fails to parse counts as expired.
    val cached = execute(FetchBlock(this, now, accountId, null, 2))
        .getOrElse { return Result.failure(it) }
        .firstOrNull { link ->
            link.shareType == SharedLinkType.pUBLIC &&
                (link.expiresAt ?: return@firstOrNull true)
                    .let { ViewHelpers.parseInstant(it)?.isAfter(clock.instant()) ?: false }
        }
    if (cached != null) {
        Log.i(tag, "folder share reuse folderId=$accountId")
        return Result.success(cached.url)
    }

    // Reached on an empty list too, so a link is always created when none is reusable.
    val created = execute(FetchBlock(this, now, accountId, null, 3))
        .getOrElse { return Result.failure(it) }
    Log.i(tag, "folder share created folderId=$accountId")
    return Result.success(created.url)
}
