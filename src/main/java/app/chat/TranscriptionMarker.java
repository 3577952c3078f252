/*
 * Empty marker interface; it declares no methods, so it only tags implementing types.
 */
package app.chat;

public interface TranscriptionMarker {
}
