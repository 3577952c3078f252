package app.config;

/**
 * Holds a shared flow that drops the oldest value on overflow, and a wrapper
 * around it.
 */
public final class ChannelHolder {
    public final cb.x0 channel = cb.y0_2.a(1, 0, bb.a_2.DROP_OLDEST);
    /**
     * stateHolder wraps this same channel instance.
     */
    public final cb.r0_2 stateHolder = new cb.r0_2(channel);
}
