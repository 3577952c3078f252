package app.chat;

/**
 * Repräsentiert die Inhaltstypen von Dateien
 */
public enum SummaryType {

    /**
     * Declaration order defines ordinal(), so new constants go before UNKNOWN only with care.
     */
    SUMMARY,              // Zusammenfassung
    ACTION_POINTS,        // Liste von Handlungspunkten
    FORMATTED_TRANSCRIPTION, // Formatiertes Transkript
    AUTO_GENERATED,       // Automatisch generierter Inhalt
    UNKNOWN;             // Unbekannter Typ

    SummaryType() {
    }
}
