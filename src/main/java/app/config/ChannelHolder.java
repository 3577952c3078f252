package app.config;

/**
 * Holds a shared flow that drops the oldest value on overflow, and a wrapper
 * around it.
 */
public final class ChannelHolder {
    public final kotlinx.coroutines.flow.MutableSharedFlow channel = app.flow.y0_2.a(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    /**
     * stateHolder wraps this same channel instance.
     */
    public final kotlinx.coroutines.flow.SharedFlow stateHolder = kotlinx.coroutines.flow.FlowKt.asSharedFlow(channel);
}
