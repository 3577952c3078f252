// Hand-on for R8's name of kotlinx.coroutines.NonCancellable: the member callers read.
package za

import kotlinx.coroutines.NonCancellable
import kotlin.coroutines.CoroutineContext

object e1_2 {
    /** NonCancellable.INSTANCE. */
    @JvmField
    val m: CoroutineContext = NonCancellable
}
