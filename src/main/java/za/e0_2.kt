// Hand-on for R8's name of kotlinx.coroutines.Dispatchers: each member is the real dispatcher.
package za

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object e0_2 {
    /** Dispatchers.IO. */
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO

    /** Dispatchers.Default. */
    @JvmField val a: CoroutineDispatcher = Dispatchers.Default
}
