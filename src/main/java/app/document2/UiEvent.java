/*
 * Marker interface with no members, used only as a shared type.
 */
package app.document2;

public interface UiEvent {
}
