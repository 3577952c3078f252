package app.chat

import android.util.Log
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Moves note [id] into folder [targetId] and logs the move on success.
 */
suspend fun NotesRepository.moveNote(id: Long, targetId: Long): Result<Unit> {
    // Suspends until a non-null user id is available.
    val now = session.userId.filterNotNull().first()
    // A failure returns early, so the log below only records completed moves.
    execute(MoveFilesJob(this, now, id, targetId))
        .onFailure { return Result.failure(it) }
    Log.i(tag, "moveNote ok id=$id target=$targetId")
    return Result.success(Unit)
}

/**
 * Loads the file of [noteId] and hands its id to [SharingRepository.reuseSharedLink].
 */
suspend fun SharingRepository.reuseLink(noteId: Long): Result<Unit> {
    val now = session.userId.filterNotNull().first()
    val link = execute(FetchBlock(this, now, noteId, null, 4))
        .getOrElse { return Result.failure(it) }
    // The result of reuseSharedLink is returned unchanged.
    return reuseSharedLink(now, link.urlId, noteId)
}

/**
 * Passes [serverMillis] through [f]'s `p`, this object's `a` and [f]'s `o` in turn and
 * combines the results with `d`.
 */
internal suspend fun x.b3_2.adjust(serverMillis: p3.q_2): p3.q_2 {
    val now = f.p(serverMillis)
    val available = serverMillis.d(now)
    val fetched = a(available)
    val drift = f.o(available.d(fetched), fetched)
    val combinedOffset = serverMillis.d(fetched.d(drift))
    return combinedOffset
}
