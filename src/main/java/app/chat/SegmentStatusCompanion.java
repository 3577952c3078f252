package app.chat;

/**
 * Companion-Objekt von SegmentStatus
 */
public final class SegmentStatusCompanion {
}
