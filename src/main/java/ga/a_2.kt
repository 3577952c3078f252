// Hand-on: R8's name of kotlin.coroutines.intrinsics.CoroutineSingletons; only COROUTINE_SUSPENDED is read.
package ga

object a_2 {
    /** kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED. */
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
