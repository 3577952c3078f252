// Hand-on for the library names androidx/lifecycle/k_2 reads: y_2 = Lifecycle, r_2 = Lifecycle.State, m0_2.i =
// repeatOnLifecycle; R8's member names on library types (i = MutableStateFlow's value set, b = close on a producer,
// b on a frame clock = withFrameNanos, a = SnackbarData.dismiss, b on SnackbarHostState = its current data as a state),
// each handing on to the library in one line. Suspend members take the caller's continuation.
package androidx.lifecycle

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow

typealias y_2 = Lifecycle
typealias r_2 = Lifecycle.State

object m0_2 {
    /** RepeatOnLifecycleKt.repeatOnLifecycle(lifecycle, state, block, continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun i(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<*>): Any? =
        (suspend { lifecycle.repeatOnLifecycle(state) { block() } }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** StateFlowImpl.updateState(null, value): the value setter. */
fun <T> MutableStateFlow<T>.i(expected: Any?, value: T) {
    this.value = value
}

/** SendChannel.close(cause). */
fun SendChannel<*>.b(cause: Throwable?): Boolean = close(cause)

/** MonotonicFrameClock.withFrameNanos(onFrame), called with the caller's continuation. */
@Suppress("UNCHECKED_CAST")
fun MonotonicFrameClock.b(onFrame: (Long) -> Any?, continuation: Continuation<*>): Any? =
    (suspend { withFrameNanos(onFrame) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** SnackbarData.dismiss(). */
fun SnackbarData.a() = dismiss()

/** SnackbarHostState's current snackbar data (R8's field b, the state behind currentSnackbarData). */
val SnackbarHostState.b: State<SnackbarData?> get() = mutableStateOf(currentSnackbarData)
