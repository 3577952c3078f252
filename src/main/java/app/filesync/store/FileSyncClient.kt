package app.filesync.store

import galsaria.CcRecorder
import app.recorder.SyncWorker

/**
 * Adapter over [SyncWorker]: receives server messages and sends client messages.
 */
class FileSyncClient(
  private val service: SyncWorker,
) : SyncClient {
  suspend fun syncAll(): CcRecorder.FileSyncServerProto? {
    val result = service.incoming.receiveCatching()
    // A channel closed with a cause rethrows it; a normal close yields null, which ends
    // collection.
    result.exceptionOrNull()?.let { throw it }
    return result.getOrNull()
  }

  suspend fun pushProto(message: CcRecorder.FileSyncClientProto) {
    service.outgoing.send(message)
  }
}
