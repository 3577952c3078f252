package app.collectors;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.flow.y0_2;

public final class EventHub {
    /**
     * With DROP_OLDEST, a new event pushes out the oldest one instead of being refused.
     */
    public final MutableSharedFlow events = y0_2.a(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final kotlinx.coroutines.flow.SharedFlow eventSource = FlowKt.asSharedFlow(events);

    /**
     * Session changes: AuthRepository emits after each session store update (sign-in, sign-out),
     * once the store holds the new session. Apart from the auth errors in events, so a change is never
     * taken for a 401.
     */
    public final MutableSharedFlow changes = y0_2.a(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
}
