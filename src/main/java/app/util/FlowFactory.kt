// Written from its callers (app/sync): the suspend helper that waits for the first value of a flow
// matching a predicate. The tree names it both as app.util.awaitFirst and as FlowFactory.awaitFirst.
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Suspends until [flow] holds a value that [predicate] accepts, and returns that value. */
suspend fun <T> awaitFirst(flow: Flow<T>, predicate: (T) -> Boolean): T = flow.first { predicate(it) }

object FlowFactory {
    /** The same as the top-level [app.util.awaitFirst]. */
    suspend fun <T> awaitFirst(flow: Flow<T>, predicate: (T) -> Boolean): T = app.util.awaitFirst(flow, predicate)
}
