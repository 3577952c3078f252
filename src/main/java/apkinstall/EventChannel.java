package apkinstall;

import app.flow.r0_2;
import app.flow.x0;
import app.flow.y0_2;

public final class EventChannel {
    public final x0 events;
    public final r0_2 eventFlow;

    public EventChannel() {
        this.events = y0_2.b(0, 8, null, 4);
        // eventFlow wraps this same events object and exposes its emissions.
        this.eventFlow = new r0_2(this.events);
    }
}
