package app.chat;

/**
 * Repräsentiert den Ladezustand von Dateien
 */
public interface FileState {
}
