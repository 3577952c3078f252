// Written from its callers (app/sync's PreviewCache, kind 15, and RecordingSyncStore, kind 16, launch it on their
// scope as they are built; nothing else names it, so the bodies are read from what the owners hold).
package app.coroutine

import app.collectors.StateCollector
import app.sync.PreviewCache
import app.sync.RecordingSyncStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

/**
 * A store's watch on the library root (the sync state's File): kind 15, PreviewCache drops the previews of the
 * previous library when the root changes; kind 16, RecordingSyncStore goes back to all recordings when the root
 * changes (StateCollector kind 11 clears its folder filter).
 */
class LaunchCoroutine(
    private val kind: Int,
    continuation: Any?,
    private val owner: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val cache = owner as PreviewCache
                cache.localSource.state.drop(1).collect { cache.previews.clear() }
            }
            16 -> {
                val store = owner as RecordingSyncStore
                store.source.state.drop(1).collect(StateCollector(store, 11))
            }
            else -> throw IllegalArgumentException("LaunchCoroutine kind $kind")
        }
    }
}
