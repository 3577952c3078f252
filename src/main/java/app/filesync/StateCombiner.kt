package app.filesync

/**
 * The combine step of file sync's run condition (OrchestratorStopJob kind 1). Kind 4: (online,
 * transport event, signed-in account id) gives the account id to sync, null while signed out. It
 * runs only once the transport has reported (combine waits for every input); online is the
 * status the run itself sets (app/ui/RecorderCoroutine case 15), so it only re-triggers the step.
 * Written from its caller; only the kind built code constructs.
 */
class StateCombiner(
    val kind: Int,
    val continuation: Any?,
) : suspend (Boolean, Any?, Any?) -> Any? {
    override suspend fun invoke(online: Boolean, event: Any?, account: Any?): Any? = when (kind) {
        4 -> account as Long?
        else -> throw IllegalStateException("StateCombiner kind $kind is not written")
    }
}
