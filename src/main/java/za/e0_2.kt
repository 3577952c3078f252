// Hand-on for R8's name of kotlinx.coroutines.Dispatchers: each field is the real dispatcher (only the fields callers here use).
package za

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object e0_2 {
    /** Dispatchers.IO. */
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}
