/*
 * Keeps a mutable shared flow for code to emit into, and exposes it as eventFlow, a read-only view
 * made by FlowKt.asSharedFlow.
 */
package apkinstall;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.flow.y0_2;

public final class EventChannel {
    public final MutableSharedFlow events;
    public final kotlinx.coroutines.flow.SharedFlow eventFlow;

    public EventChannel() {
        this.events = y0_2.b(0, 8, null, 4);
        this.eventFlow = FlowKt.asSharedFlow(this.events);
    }
}
