/*
 * Marker type for UI events; it declares no members.
 */
package app.recording3;

public interface UiEvent {
}
