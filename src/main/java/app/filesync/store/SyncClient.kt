package app.filesync.store

import galsaria.CcRecorder

/**
 * One connected fileSync stream as the session sees it: it sends client messages and receives
 * server messages. [FileSyncClient] is the implementation (over the gRPC stream's channels).
 * Written from its users (FileSyncSession, SyncServerCollector, ResyncCoroutine).
 */
interface SyncClient

/** The name the session sends under; hands on to [FileSyncClient.pushProto]. */
suspend fun SyncClient.send(message: CcRecorder.FileSyncClientProto) = (this as FileSyncClient).pushProto(message)

/** The next server message, or null when the stream ended; hands on to [FileSyncClient.syncAll]. */
suspend fun SyncClient.syncAll(): CcRecorder.FileSyncServerProto? = (this as FileSyncClient).syncAll()

/** The client FileSyncSession.runSession takes: the same stream client. */
typealias SocketSyncClient = FileSyncClient

/**
 * The outbox: every time the store signals a local mutation, flush the queued ops of [session]
 * (under the store's lock) to [client]. Runs until cancelled (SyncServerCollector cancels it when
 * the stream ends).
 */
suspend fun drainOutbox(session: FileSyncSession, client: SyncClient) {
    for (signal in session.store.opSignals) {
        session.store.runLocked { session.flushPendingOps(client) }
    }
}
