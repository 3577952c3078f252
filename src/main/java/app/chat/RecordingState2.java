package app.chat;

/**
 * Repräsentiert den Ladezustand einer Aufnahme
 * Zustände: Loading, Loaded, Failed oder NotFound
 */
public interface RecordingState2 {
}
