package app.filesync.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Collects server→client push messages until the server stream ends; the companion job is cancelled on exit. */
internal class SyncServerCollector(
  private val client: SyncClient,
  private val session: FileSyncSession,
) {
  suspend fun collect(scope: CoroutineScope) {
    val job = scope.launch { drainOutbox(session, client) }
    try {
      while (true) {
        // A null message means the server stream ended; returning still runs the finally block,
        // which stops the outbox drain.
        val proto = client.syncAll() ?: return
        session.store.transaction { serverMessageCoroutine(proto, session, client) }
      }
    } finally {
      job.cancel()
    }
  }
}
