// Hand-on for R8's merged kotlinx.coroutines.flow facades (FlowKt, StateFlowKt, SharedFlowKt): each member calls the real library.
package cb;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class y0_2 {
    private y0_2() {
    }

    /** StateFlowKt.MutableStateFlow(value). */
    public static <T> MutableStateFlow<T> c(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** FlowKt.stateIn(flow, scope, started, initial). */
    public static <T> kotlinx.coroutines.flow.StateFlow<T> r(kotlinx.coroutines.flow.Flow<? extends T> flow, kotlinx.coroutines.CoroutineScope scope, kotlinx.coroutines.flow.SharingStarted started, T initial) {
        return kotlinx.coroutines.flow.FlowKt.stateIn(flow, scope, started, initial);
    }
}
