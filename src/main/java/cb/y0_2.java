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

    // Appended (androidx/lifecycle/k_2): the launchSharing members, suspend ones called with the caller's continuation.

    /** SharedFlowKt.NO_VALUE (the "no initial value" marker). */
    public static final Object a = kotlinx.coroutines.flow.SharedFlowKt.NO_VALUE;

    /** FlowKt.distinctUntilChanged(flow). */
    public static <T> kotlinx.coroutines.flow.Flow<T> j(kotlinx.coroutines.flow.Flow<? extends T> flow) {
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(flow);
    }

    /** FlowKt.collectLatest(flow, action, continuation). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object h(kotlinx.coroutines.flow.Flow flow, Object action, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.flow.FlowKt.collectLatest(flow, (kotlin.jvm.functions.Function2) action, continuation);
    }

    /** FlowKt.first(flow, predicate, continuation). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object n(kotlinx.coroutines.flow.Flow flow, Object predicate, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(flow, (kotlin.jvm.functions.Function2) predicate, continuation);
    }

    /** FlowKt.first(flow, continuation). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object m(kotlinx.coroutines.flow.Flow flow, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(flow, continuation);
    }

    // Appended (app/sync stores): combine of three flows.

    /** FlowKt.combine(flow1, flow2, flow3, transform). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlinx.coroutines.flow.Flow i(kotlinx.coroutines.flow.Flow flow1, kotlinx.coroutines.flow.Flow flow2, kotlinx.coroutines.flow.Flow flow3, Object transform) {
        return kotlinx.coroutines.flow.FlowKt.combine(flow1, flow2, flow3, (kotlin.jvm.functions.Function4) transform);
    }
}
