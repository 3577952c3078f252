/*
 * Stateless singleton exposed through RecordingStates.Companion; it has no members.
 */
package app.chat;

/**
 * Companion-Objekt von RecordingStates
 */
public final class RecordingStatesCompanion {

    public static final RecordingStatesCompanion INSTANCE = new RecordingStatesCompanion();
}
