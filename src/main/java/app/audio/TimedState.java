package app.audio;

/**
 * Common interface for states that carry a start timestamp.
 */
public interface TimedState extends StateMarker {
    /**
     * Time at which this state began, in milliseconds.
     */
    long getStartedAtMs();
}
