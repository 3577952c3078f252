// Hand-on for R8's merged kotlinx.coroutines.flow facade (SharedFlowKt/StateFlowKt), as Java callers name it: each member calls the real library.
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

object y0_2 {
    /** SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow). */
    @JvmStatic fun a(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<Any?> = MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)

    /** SharedFlowKt.MutableSharedFlow$default: bit 4 of [mask] means onBufferOverflow is left at its default, SUSPEND. */
    @JvmStatic fun b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<Any?> = MutableSharedFlow(replay, extraBufferCapacity, if (mask and 4 != 0) BufferOverflow.SUSPEND else onBufferOverflow!!)

    /** StateFlowKt.MutableStateFlow(value). */
    @JvmStatic fun c(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)

    /** FlowKt.distinctUntilChanged(flow). */
    @JvmStatic fun j(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
    /** FlowKt.receiveAsFlow(channel). */
    @JvmStatic fun <T> p(channel: kotlinx.coroutines.channels.ReceiveChannel<T>): kotlinx.coroutines.flow.Flow<T> = channel.receiveAsFlow()
    /** FlowKt.stateIn(flow, scope, started, initialValue). */
    @JvmStatic fun r(flow: Flow<Any?>, scope: kotlinx.coroutines.CoroutineScope, started: kotlinx.coroutines.flow.SharingStarted, initialValue: Any?): kotlinx.coroutines.flow.StateFlow<Any?> =
        flow.stateIn(scope, started, initialValue)
}
