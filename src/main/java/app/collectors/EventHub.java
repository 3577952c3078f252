package app.collectors;

import app.flow.r0_2;
import app.flow.x0;
import app.flow.y0_2;

public final class EventHub {
    /**
     * With DROP_OLDEST, a new event pushes out the oldest one instead of being refused.
     */
    public final x0 events = y0_2.a(1, 0, bb.a_2.DROP_OLDEST);
    public final r0_2 eventSource = new r0_2(events);
}
