/*
 * Flow that forwards collection to a cb.k0_2 upstream. It wraps the caller's collector in a
 * cb.j0_2 tagged 14 when kind is 0 and 15 for any other kind, so the upstream emits into that
 * wrapper and not into the caller's collector directly.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a mapping collector of kind 14 or 15.
 */
public final class MappedFlow implements Flow {

    public final int kind;
    public final cb.k0_2 upstream;

    public MappedFlow(cb.k0_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                cb.j0_2 downstream = new cb.j0_2(collector, 14);
                Object result = this.upstream.collect(downstream, continuation);
                // A result other than COROUTINE_SUSPENDED means the upstream returned without
                // suspending, and it is replaced by Unit. The suspended marker is passed back so
                // the caller's coroutine resumes later.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                cb.j0_2 downstream = new cb.j0_2(collector, 15);
                Object result = this.upstream.collect(downstream, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
