package app.chat;

/**
 * Schnittstelle mit Companion-Objekt für Aufnahmezustände
 */
public interface RecordingStates extends SpeechKeyCache {

    /**
     * Interface fields are implicitly public, static and final.
     */
    RecordingStatesCompanion Companion = RecordingStatesCompanion.INSTANCE;
}
