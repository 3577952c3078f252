package app.chat;

/**
 * Verarbeitungsstatus eines Segments
 * Vier mögliche Zustände: Start, Segment, Abschluss oder Fehler
 */
public enum SegmentStatus {

    /**
     * Declaration order defines ordinal() and compareTo, so keep it stable.
     */
    START,
    SEGMENT,
    COMPLETE,
    ERROR;

    public static final SegmentStatusCompanion Companion = new SegmentStatusCompanion();

    SegmentStatus() {
    }
}
