package app.filesync.store

/**
 * Kind 0 restarts the handshake; any other kind only flushes the pending ops.
 */
suspend fun resyncCoroutine(kind: Int, session: FileSyncSession, buffer: SyncClient) {

    when (kind) {
        0 -> {
            // Clear the in-flight and pending op ids, then send a new hello; a full
            // manifest is sent when no epoch is known yet.
            session.data.inFlight.clear()

            session.data.pendingIds.clear()

            val emptyEpoch = session.state.epoch.isEmpty()
            session.sendHello(buffer,emptyEpoch)
        }
        else -> {
            session.flushPendingOps(buffer)
        }
    }
}
