package app.filesync

/**
 * The combine step of file sync's run condition (OrchestratorStopJob kind 1). Kind 4: (online,
 * transport event, signed-in account id) gives the account id to sync while online and signed in,
 * else null. Written from its caller; only the kind built code constructs.
 */
class StateCombiner(
    val kind: Int,
    val continuation: Any?,
) : suspend (Boolean, Any?, Any?) -> Any? {
    override suspend fun invoke(online: Boolean, event: Any?, account: Any?): Any? = when (kind) {
        4 -> if (online) account as Long? else null
        else -> throw IllegalStateException("StateCombiner kind $kind is not written")
    }
}
