package app.audio;

/**
 * Marker interface for states.
 */
public interface StateMarker {}
