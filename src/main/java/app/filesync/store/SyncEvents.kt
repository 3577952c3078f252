package app.filesync.store

/** What a sync session tells its listener. Written from ServerMessageCoroutine's use. */
enum class SyncEvents {
    /** The server answered the hello: the session is established. */
    HELLO_ACK,
}

/** Told of [SyncEvents] by a session. */
fun interface SyncListener {
    fun onEvent(event: SyncEvents)
}
